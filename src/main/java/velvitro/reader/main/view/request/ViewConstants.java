package velvitro.reader.main.view.request;

public class ViewConstants {

    public static int one = 1;
    public static int five = 5;
    public static int six = 6;
    public static int ten = 10;
    public static int twelve = 12;
    public static int thirteen = 13;
    public static int fourteen = 14;
    public static int minusTwo = -2;
    public static int fifteen = 15;
    public static int sixteen = 16;

    // Request and result codes named by the screens that use them (the free values above)
    public static final int REQUEST_OPEN_READER = 5;
    public static final int REQUEST_START_QUANEREL = 6;
    public static final int NUBE_READER_CONSTANT_CODE = 13;
    public static final int ADD_REVIEW = 14;
    public static final int RESULT_BOOK_ERROR = -2;

}
