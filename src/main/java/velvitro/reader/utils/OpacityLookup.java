/*
 * Turns a two-character hex alpha string into an opacity fraction between 0 and 1 through a fixed
 * table. The table is built on the first call to getOpacity and kept in a static field for the
 * life of the class, and later calls only read it. Keys not in the table fall back to full opacity
 * rather than failing.
 */
package velvitro.reader.utils;

import java.util.HashMap;

public class OpacityLookup {

 /**
  * Null until the first lookup; afterwards holds 101 entries whose values run from 1.00 down to
  * 0.00 in steps of 0.01.
  */
 private static HashMap<String, Float> opacityTable; 

 /**
 * Done like this, each lookup is a O(1)!
 */
 public static float getOpacity(String s) {

   // Filled once on first use; later calls skip straight to the lookup.
   if (opacityTable == null ) {

     opacityTable = new HashMap<String, Float>();
     // Only 101 of the 256 possible two-digit hex strings appear, one per hundredth, and every key
     // is uppercase, so values in between and lowercase spellings such as ff are absent.
     opacityTable.put("FF", 1.0f);
     opacityTable.put("FC", 0.99f);
     opacityTable.put("FA", 0.98f);
     opacityTable.put("F7", 0.97f);
     opacityTable.put("F5", 0.96f);
     opacityTable.put("F2", 0.95f);
     opacityTable.put("F0", 0.94f);
     opacityTable.put("ED", 0.93f);
     opacityTable.put("EB", 0.92f);
     opacityTable.put("E8", 0.91f);
     opacityTable.put("E6", 0.90f);
     opacityTable.put("E3", 0.89f);
     opacityTable.put("E0", 0.88f);
     opacityTable.put("DE", 0.87f);
     opacityTable.put("DB", 0.86f);
     opacityTable.put("D9", 0.85f);
     opacityTable.put("D6", 0.84f);
     opacityTable.put("D4", 0.83f);
     opacityTable.put("D1", 0.82f);
     opacityTable.put("CF", 0.81f);
     opacityTable.put("CC", 0.80f);
     opacityTable.put("C9", 0.79f);
     opacityTable.put("C7", 0.78f);
     opacityTable.put("C4", 0.77f);
     opacityTable.put("C2", 0.76f);
     opacityTable.put("BF", 0.75f);
     opacityTable.put("BD", 0.74f);
     opacityTable.put("BA", 0.73f);
     opacityTable.put("B8", 0.72f);
     opacityTable.put("B5", 0.71f);
     opacityTable.put("B3", 0.70f);
     opacityTable.put("B0", 0.69f);
     opacityTable.put("AD", 0.68f);
     opacityTable.put("AB", 0.67f);
     opacityTable.put("A8", 0.66f);
     opacityTable.put("A6", 0.65f);
     opacityTable.put("A3", 0.64f);
     opacityTable.put("A1", 0.63f);
     opacityTable.put("9E", 0.62f);
     opacityTable.put("9C", 0.61f);
     opacityTable.put("99", 0.60f);
     opacityTable.put("96", 0.59f);
     opacityTable.put("94", 0.58f);
     opacityTable.put("91", 0.57f);
     opacityTable.put("8F", 0.56f);
     opacityTable.put("8C", 0.55f);
     opacityTable.put("8A", 0.54f);
     opacityTable.put("87", 0.53f);
     opacityTable.put("85", 0.52f);
     opacityTable.put("82", 0.51f);
     opacityTable.put("80", 0.50f);
     opacityTable.put("7D", 0.49f);
     opacityTable.put("7A", 0.48f);
     opacityTable.put("78", 0.47f);
     opacityTable.put("75", 0.46f);
     opacityTable.put("73", 0.45f);
     opacityTable.put("70", 0.44f);
     opacityTable.put("6E", 0.43f);
     opacityTable.put("6B", 0.42f);
     opacityTable.put("69", 0.41f);
     opacityTable.put("66", 0.40f);
     opacityTable.put("63", 0.39f);
     opacityTable.put("61", 0.38f);
     opacityTable.put("5E", 0.37f);
     opacityTable.put("5C", 0.36f);
     opacityTable.put("59", 0.35f);
     opacityTable.put("57", 0.34f);
     opacityTable.put("54", 0.33f);
     opacityTable.put("52", 0.32f);
     opacityTable.put("4F", 0.31f);
     opacityTable.put("4D", 0.30f);
     opacityTable.put("4A", 0.29f);
     opacityTable.put("47", 0.28f);
     opacityTable.put("45", 0.27f);
     opacityTable.put("42", 0.26f);
     opacityTable.put("40", 0.25f);
     opacityTable.put("3D", 0.24f);
     opacityTable.put("3B", 0.23f);
     opacityTable.put("38", 0.22f);
     opacityTable.put("36", 0.21f);
     opacityTable.put("33", 0.20f);
     opacityTable.put("30", 0.19f);
     opacityTable.put("2E", 0.18f);
     opacityTable.put("2B", 0.17f);
     opacityTable.put("29", 0.16f);
     opacityTable.put("26", 0.15f);
     opacityTable.put("24", 0.14f);
     opacityTable.put("21", 0.13f);
     opacityTable.put("1F", 0.12f);
     opacityTable.put("1C", 0.11f);
     opacityTable.put("1A", 0.10f);
     opacityTable.put("17", 0.09f);
     opacityTable.put("14", 0.08f);
     opacityTable.put("12", 0.07f);
     opacityTable.put("0F", 0.06f);
     opacityTable.put("0D", 0.05f);
     opacityTable.put("0A", 0.04f);
     opacityTable.put("08", 0.03f);
     opacityTable.put("05", 0.02f);
     opacityTable.put("03", 0.01f);
     opacityTable.put("00", 0.00f);
   }

   // Default for any miss: an unlisted key such as 01, lowercase text or null all yield 1.0, fully
   // opaque.
   float opacity = 1.0f;
   // Looked up twice: the first get guards against unboxing a null Float, which would throw.
   if (opacityTable.get(s) != null) {
     opacity = opacityTable.get(s);
   }

   return opacity;

 }
}
