package com.allalor.project;

/**
 * Ids of the data-binding variables and of the bindable properties of the models. The binding
 * classes write many of these ids as numbers, so each keeps the number they use; _all (0) stands
 * for a change of every property.
 */
public class BR {
  public static final int _all = 0;

  public static final int analysisQnt = 3;

  public static final int device = 29;

  public static final int discountAmount = 31;

  public static final int language = 42;

  public static final int measurementCostModel = 48;

  public static final int measurementItemModel = 49;

  public static final int model = 53;

  public static final int onClickListener = 57;

  public static final int organItemModel = 58;

  public static final int payment = 60;

  public static final int paymentAvailable = 61;

  public static final int pointModel = 67;

  public static final int promocodeModel = 70;

  public static final int questionsAnswers = 71;

  public static final int researchItemModel = 75;

  public static final int stateModel = 83;

  public static final int subscriptionModel = 88;

  public static final int symptomRecommendation = 89;

  public static final int textAmount = 90;

  public static final int totalAmount = 97;

  public static final int user = 111;
}
