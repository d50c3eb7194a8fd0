/*
 * Declares sixteen public int arrays of fixed values, from one to six entries each, for other code
 * to read; there are no methods and no logic.
 */
package app.databinding;

/**
 * Each field is static and final, but final binds only the array reference, so every reader sees
 * the same array object.
 */
public final class StyleableAttrs {
  public static final int[] attrs7f040437 = new int[]{
      2130969655
  };

  /**
   * Within every multi-entry array the values run in ascending order; an index picks an entry by
   * position, so reordering changes what each index returns.
   */
  public static final int[] attrs7f04028c = new int[]{
      2130969228, 2130969259, 2130969360, 2130969361
  };

  public static final int[] attrs7f0400da = new int[]{
      2130968794, 2130968867, 2130969418
  };

  public static final int[] attrs7f0400b9 = new int[]{
      2130968761, 2130969553
  };

  public static final int[] attrs7f040146 = new int[]{
      2130968902, 2130969552, 2130969555
  };

  public static final int[] attrs7f04004b = new int[]{
      2130968651
  };

  public static final int[] attrs7f04025b = new int[]{
      2130969179
  };

  public static final int[] attrs7f0402f7 = new int[]{
      2130969335
  };

  public static final int[] attrs7f0402f8 = new int[]{
      2130969336, 2130969337
  };

  public static final int[] attrs7f0401bf = new int[]{
      2130969023, 2130969024, 2130969298, 2130969443, 2130969654, 2130969656
  };

  public static final int[] attrs7f040152 = new int[]{
      2130968914, 2130968932, 2130969379, 2130969380, 2130969457, 2130969468
  };

  public static final int[] attrs7f0401d5 = new int[]{
      2130969045, 2130969050, 2130969556
  };

  public static final int[] attrs7f040367 = new int[]{
      2130969447
  };

  public static final int[] attrs7f0403d5 = new int[]{
      2130969557, 2130969558
  };

  public static final int[] attrs7f040208 = new int[]{
      2130969096, 2130969682
  };

  public static final int[] attrs7f04032c = new int[]{
      2130969388
  };
}
