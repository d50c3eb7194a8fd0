package reader.session.model;

/**
 * Scroll/pagination change reported by the reader page: index of the page, position inside the
 * chapter and the visible offsets (in dp) of the content.
 */
public class PositionChange {

    private int index;
    private int position;
    private float startOffset;
    private float endOffset;
    private float currentOffset;

    public PositionChange() {
    }

    public PositionChange(int index, int position, float startOffset, float endOffset, float currentOffset) {
        this.index = index;
        this.position = position;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.currentOffset = currentOffset;
    }

    public int getIndex() {
        return index;
    }

    public int getPosition() {
        return position;
    }

    public float getStartOffset() {
        return startOffset;
    }

    public float getEndOffset() {
        return endOffset;
    }

    public float getCurrentOffset() {
        return currentOffset;
    }

    @Override
    public String toString() {
        return "PositionChange{index=" + index + ", position=" + position + ", startOffset=" + startOffset
                + ", endOffset=" + endOffset + ", currentOffset=" + currentOffset + '}';
    }
}
