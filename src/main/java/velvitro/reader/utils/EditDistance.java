package velvitro.reader.utils;

public class EditDistance {

   /**
    * Calculate distance between two strings and return the number of non-matching chars
    *
    * @param a string
    * @param b string
    * @return as integer, the weight of chars that do not match. If a == b, it will return 0
    */
   public static int distance(String a, String b) {
      return computeDistance(a.toCharArray(), b.toCharArray());
   }

   /**
    * Split the problem in smaller problems (find the distance between substrings)
    *
    * @param s1: first string
    * @param s2: second string
    * @return the value for the mininum distance
    */
   private static int computeDistance(char[] s1, char[] s2) {
      int s1Length = s1.length + 1;
      int s2Length = s2.length + 1;
      int[][] dist = new int[s1Length][s2Length];

      // Initialize first column
      for (int index1 = 0; index1 <= s1.length; index1++) {
         dist[index1][0] = index1;
      }

      // Initialize first row
      for (int index2 = 0; index2 <= s2.length; index2++) {
         dist[0][index2] = index2;
      }

      // Calculate values
      for (int index1 = 1; index1 <= s1.length; index1++) {
         for (int index2 = 1; index2 <= s2.length; index2++) {
            dist[index1][index2] = minOfThree(
                    // Deletion
                    dist[index1 - 1][index2] + 1,
                    // Insertion
                    dist[index1][index2 - 1] + 1,
                    // Substitution
                    dist[index1 - 1][index2 - 1] + ((s1[index1 - 1] == s2[index2 - 1]) ? 0 : 1));
         }
      }

      // Return minimum distance
      return dist[s1.length][s2.length];
   }

   private static int minOfThree(int a, int b, int c) {
      return Math.min(a, Math.min(b, c));
   }

}
