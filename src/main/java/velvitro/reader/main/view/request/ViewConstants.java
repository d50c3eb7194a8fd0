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

}
