/*
 * Binds the presenter's loans to library list rows. onBindViewHolder takes the loan at a position
 * from LoanListPresenter. It either binds the whole row (title, author, cover, format icon) or,
 * when the row already shows that loan, only refreshes progress through bindProgress. Progress
 * depends on the format: chapter index for Quanerel, current track over stored chunk count for
 * media, and the stored progress value otherwise. A MediaDownloadManager created in the
 * constructor answers whether a loan is available offline and how many chunks it has.
 */
package app.library.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.vodafone.R;

import app.download.MediaDownloadManager;
import app.book.data.BookDetails;
import app.book.data.BookInfo;
import app.book.data.ReadingBook;
import app.format.BookFormat;
import app.library.loans.presenter.LoanListPresenter;

import java.util.Date;

import velvitro.reader.library.presenter.adapter.model.LibraryItemView;
import velvitro.reader.library.presenter.adapter.model.LibraryViewHolder;
import velvitro.reader.utils.AppUtils;

public class LibraryAdapter extends RecyclerView.Adapter<LibraryViewHolder> {


    private final LoanListPresenter library;
    private final MediaDownloadManager loanStorage;
    /**
     * Captured in onAttachedToRecyclerView; until then it is null and getItemAt returns null.
     */
    private RecyclerView recyclerView;

    public LibraryAdapter(LoanListPresenter library) {
        this.library = library;
        this.loanStorage = new MediaDownloadManager();
        this.setHasStableIds(true);
    }

    // Maps the stored chapter position to the zero-based chapter number of the playlist
    private int getCurrentPageIndex(ReadingBook loan, String currentPage) {
        int index = 0;
        try {
            // currentPage is parsed as an index into the chapters array, and that chapter's
            // one-based number is made zero-based: "3" with chapters[3] numbered 4 gives 3. A
            // non-numeric string, an out-of-range index or a null anywhere in the chain is
            // swallowed and leaves index at 0.
            index = loan.getFileInfo().getResources().getAudiobook().chapters[Integer.parseInt(currentPage)].getChapterNumber() - 1;
        } catch (Exception ignored) {
        }
        // A chapter numbered 0 would yield -1, which is clamped to 0.
        return (index != -1) ? index : 0;
    }

    private void bindHolderData(LibraryViewHolder holder, ReadingBook book) {
        BookInfo bookInfo = book.getBookmark().getBookInfo();
        // An empty bookmark title falls back to the display name; the second line uses getBookId
        // when it is non-empty and the bookmark author otherwise.
        String bookName = bookInfo.getTitle().isEmpty() ? book.getDisplayName() : bookInfo.getTitle();
        String authorName = book.getBookId() != null && !book.getBookId().isEmpty() ? book.getBookId() : bookInfo.getAuthor();
        // The tag records the loan this row was last fully bound to; onBindViewHolder compares its
        // remote id to decide whether a full rebind is needed.
        holder.itemView.setTag(book);

        holder.setBookName(AppUtils.trimTrailingBracket(bookName) + "  " + book.getFormattedDate());
        holder.setAuthorName(AppUtils.trimTrailingBracket(authorName));

        String cover = book.getCoverUrl() != null && !book.getCoverUrl().isEmpty() ? book.getCoverUrl() : bookInfo.getImage();
        holder.setThumbnail(cover);

        // A non-empty status is turned into a BookFormat and overrides the loan's own format info
        // for the icon.
        if (book.getStatus().isEmpty()) {
            holder.setFormatIcon(book.getFormatInfo());
        } else {
            holder.setFormatIcon(new BookFormat(book.getStatus()));
        }

        bindProgress(holder, book);
    }

    private void bindProgress(LibraryViewHolder holder, ReadingBook book) {

        BookDetails bookDetails = book.getLastReading();
        holder.setRenewVisible(book.isLocked());

        // Download status is rewritten only when the presenter reports the loan is not busy, so a
        // row showing an in-flight download keeps its progress UI.
        if (!library.isLoanBusy(book)) {
            holder.showNotDownloadingUi();
            holder.setDownloadStatusAsync(loanStorage.isAvailable(book), false);
        }

        holder.setDownloadStatusVisible(book.isSpecialFormat());

        if (bookDetails != null) {

            if (book.getFormatInfo().isQuanerel()) {
                holder.setChapterLabel(getCurrentPageIndex(book, bookDetails.getHRef()));
                if (book.getFileInfo() != null
                        && book.getFileInfo().getResources() != null
                        && book.getFileInfo().getResources().getAudiobook() != null) {
                    int totalChapters = (int) book.getFileInfo().getResources().getAudiobook().getChapterCount();
                    // Integer percentage from the chapter position: index 3 of 10 chapters gives 3
                    // * 100 / 10 = 30.
                    int progress = getCurrentPageIndex(book, bookDetails.getHRef()) * 100 / (totalChapters);
                    holder.setReadingProgress(progress);
                } else {
                    holder.setReadingProgress((int) bookDetails.getProgress());
                }
            } else if (book.getFormatInfo().isMedia()) {
                int numChunks = loanStorage.getChunks(book.getBookmark().getRecordId()).size();
                // The track is the number parsed from href plus one, so a parsed 2 shows track 3;
                // with 12 stored chunks the next line gives 3 * 100.0 / 12 = 25, and zero chunks
                // shows 0.
                int currentTrack = AppUtils.parseDigits(bookDetails.getHRef()) + 1;

                int progress = numChunks > 0 ? (int) (currentTrack * 100.0 / (numChunks)) : 0;
                holder.setChapterTotal(currentTrack, numChunks);
                holder.setReadingProgress(progress);
            } else {
                holder.setCurrentPageLabel((int) bookDetails.getProgress());
                holder.setReadingProgress((int) bookDetails.getProgress());
            }

            holder.setLastReadingDate(new Date(bookDetails.getDateLastRead()), book.getFormatInfo().isMedia());
        } else {
            // Without reading details the row shows no date and zero progress.
            holder.setLastReadingDate(null, book.getFormatInfo().isAudio());
            holder.setPageProgress(0, book.getFormatInfo().isAudio());
        }

        if (book.isRead()) {
            // For read loans the gap between size and updatedAt is added once more: size 100 and
            // updatedAt 40 give 160.
            long extraDays = book.getSize() - book.getUpdatedAt();
            holder.setExpirationDate(book.getSize() + extraDays);
        } else {
            holder.setExpirationDate(book.getSize());
        }

        holder.setColumnProgressVisible(book.getFormatInfo() != null && book.getFormatInfo().isHtml());
    }

    public LibraryItemView getItemAt(int position) {
        if (position >= 0 && position < getItemCount()) {
            if (recyclerView != null) {
                return (LibraryItemView) recyclerView.findViewHolderForAdapterPosition(position);
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(LibraryViewHolder holder, int position) {
        ReadingBook loan = library.getLoans().get(position);
        BookInfo bookInfo = loan.getBookmark().getBookInfo();
        String title = bookInfo.getTitle();

        // Remote ids are compared ignoring case; a match means the holder already shows this loan,
        // so only progress is rebound and title, cover and icon stay as they are.
        boolean isSameBook = holder.itemView.getTag() != null
                && loan.getRemoteId().equalsIgnoreCase(((ReadingBook) holder.itemView.getTag()).getRemoteId());

        if (isSameBook) {
            bindProgress(holder, loan);
        } else {
            String message = " onBindLibraryRowViewAtPosition ClearView -->  "
                    + position + " " + loan.getBookmark().getBookInfo().getTitle();
            // Cleared first so values from the loan previously shown in this holder do not linger.
            holder.resetViews();
            bindHolderData(holder, loan);
        }
    }

    @Override
    public LibraryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.library_list_item_layout, parent, false);
        return new LibraryViewHolder(view, library);
    }

    @Override
    public int getItemCount() {
        return library.getLoanCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }



    @Override
    public long getItemId(int position) {
        // Ids equal positions, so with stable ids enabled an item's id changes whenever the list
        // order shifts.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so RecyclerView hands a recycled holder back only
        // to the same position, which is what lets the tag check in onBindViewHolder often skip a
        // full rebind.
        return position;
    }
}
