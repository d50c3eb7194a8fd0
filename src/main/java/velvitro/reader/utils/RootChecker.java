/*
 * Reports whether the device looks rooted by checking for a Superuser package file and then trying
 * to start su, and records which probe succeeded in rootStatus for getRootStatus.
 */
package velvitro.reader.utils;

import java.io.File;

public class RootChecker {

    private static String rootStatus = "";

    private static boolean canExecuteSu() {

        Process suProcess = null;

        try {
            // Success means an su binary could be launched; the process is destroyed right after
            // in finally.
            suProcess = Runtime.getRuntime().exec("su");

            rootStatus = "Can_Execute_Command_SU_Rooted";
        } catch (Exception e) {
            return false;

        } finally {
            if (suProcess != null) {

                try {
                    suProcess.destroy();
                } catch (Exception e) {
                }
            }
        }

        return true;
    }

    public static String getRootStatus() {
        return isRooted() ? rootStatus : "Not Rooted";
    }

    public static boolean isRooted() {
        // Short-circuits: when the file exists, su is never started.
        return hasSuperuserApp() || canExecuteSu();
    }

    private static boolean hasSuperuserApp() {
        File superusr = new File("/system/app/Superuser.apk");
        if (superusr.exists()) {
            rootStatus = "SuperUser_App_Rooted";
            return true;
        }
        return false;
    }

}
