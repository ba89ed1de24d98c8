/*
 * Assigns each data-binding property name an int id, numbered 1 to 12 in this list; _all is 0, the
 * id the data-binding library uses to signal that every property changed.
 */
package pl.belnozo;

public class BR {
  public static final int _all = 0;

  public static final int btnText = 1;

  public static final int question = 2;

  public static final int listOption = 3;

  public static final int noti = 4;

  public static final int showWelcome = 5;

  public static final int spinnerVis = 6;

  public static final int survey = 7;

  public static final int viewModel = 8;

  public static final int barVis = 9;

  public static final int row = 10;

  public static final int click = 11;

  public static final int surveyBtnVis = 12;
}
