/*
 * Maps each data-bound layout of the app to the binding class that wraps it, and lets the data
 * binding runtime translate between layout resource ids, root view tags and variable ids. Lookups
 * go from an R.layout id through INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to 77.
 * getDataBinder then switches on that number, checks that the root view's tag is the matching
 * "layout/<name>_0" string, and builds the binding. getLayoutId does the reverse through
 * InnerLayoutIdLookup, turning a tag back into an R.layout id. All the tables are static and are
 * filled once when their class is first initialized, so a layout added to the app needs a new
 * entry in every one of them.
 */
package com.allalor.project;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allalor.project.databinding.ActivityAgreementBindingImpl;
import com.allalor.project.databinding.ActivityBasicStateBindingImpl;
import com.allalor.project.databinding.ActivityBleScanBindingImpl;
import com.allalor.project.databinding.ActivityDietBindingImpl;
import com.allalor.project.databinding.ActivityExtraBindingImpl;
import com.allalor.project.databinding.ActivityGraphicKeyBindingImpl;
import com.allalor.project.databinding.ActivityHelpBindingImpl;
import com.allalor.project.databinding.ActivityHistoryBindingImpl;
import com.allalor.project.databinding.ActivityMainBindingImpl;
import com.allalor.project.databinding.ActivityMeasurementsPurchaseBindingImpl;
import com.allalor.project.databinding.ActivityPaymentBindingImpl;
import com.allalor.project.databinding.ActivityPromocodeDescriptionBindingImpl;
import com.allalor.project.databinding.ActivityPulseUserBindingImpl;
import com.allalor.project.databinding.ActivityRecommendationNewBindingImpl;
import com.allalor.project.databinding.ActivityRegistrationBindingImpl;
import com.allalor.project.databinding.ActivityRemoteBindingImpl;
import com.allalor.project.databinding.ActivityRisksBindingImpl;
import com.allalor.project.databinding.ActivitySelectLanguageBindingImpl;
import com.allalor.project.databinding.ActivitySelectServiceBindingImpl;
import com.allalor.project.databinding.ActivitySigninBindingImpl;
import com.allalor.project.databinding.ActivityStartScreensBindingImpl;
import com.allalor.project.databinding.ActivitySubscriptionPaymentsBindingImpl;
import com.allalor.project.databinding.ActivitySubscriptionsBindingImpl;
import com.allalor.project.databinding.ActivitySymptomsBindingImpl;
import com.allalor.project.databinding.ActivityUserDevicesBindingImpl;
import com.allalor.project.databinding.DialogBleConnectionBindingImpl;
import com.allalor.project.databinding.DialogBleDeviceBindingImpl;
import com.allalor.project.databinding.FragmentConnectionErrorBindingImpl;
import com.allalor.project.databinding.FragmentGraphKeyBindingImpl;
import com.allalor.project.databinding.FragmentGraphicKeyErrorBindingImpl;
import com.allalor.project.databinding.FragmentHealthKeyInfoBindingImpl;
import com.allalor.project.databinding.FragmentHelpChooseCameraBindingImpl;
import com.allalor.project.databinding.FragmentHelpMainBindingImpl;
import com.allalor.project.databinding.FragmentHelpMeasurementBindingImpl;
import com.allalor.project.databinding.FragmentHelpOmnioBindingImpl;
import com.allalor.project.databinding.FragmentHelpQuestionsBindingImpl;
import com.allalor.project.databinding.FragmentHelpStatesBindingImpl;
import com.allalor.project.databinding.FragmentRiskSymptomsBindingImpl;
import com.allalor.project.databinding.FragmentSelectBankBindingImpl;
import com.allalor.project.databinding.FragmentSelectBankDialogBindingImpl;
import com.allalor.project.databinding.FragmentStartScreens1BindingImpl;
import com.allalor.project.databinding.FragmentStartScreens2BindingImpl;
import com.allalor.project.databinding.FragmentStartScreens3BindingImpl;
import com.allalor.project.databinding.FragmentStartScreens4BindingImpl;
import com.allalor.project.databinding.FragmentStartScreens5BindingImpl;
import com.allalor.project.databinding.FragmentSymptomsRecommendationsBindingImpl;
import com.allalor.project.databinding.FragmentTextKeyBindingImpl;
import com.allalor.project.databinding.FragmentYYBindingImpl;
import com.allalor.project.databinding.LayoutAppBarLightBindingImpl;
import com.allalor.project.databinding.LayoutAppBarLightTestBindingImpl;
import com.allalor.project.databinding.ListItemDeviceBindingImpl;
import com.allalor.project.databinding.ListItemHelpMainBindingImpl;
import com.allalor.project.databinding.ListItemHelpQuestionsBindingImpl;
import com.allalor.project.databinding.ListItemResearchLocalDatabaseBindingImpl;
import com.allalor.project.databinding.ListItemResearchRemoteDatabaseFailBindingImpl;
import com.allalor.project.databinding.ListItemResearchRemoteDatabaseSuccessBindingImpl;
import com.allalor.project.databinding.NavHeaderBindingImpl;
import com.allalor.project.databinding.RowAcupunctureBindingImpl;
import com.allalor.project.databinding.RowBankBindingImpl;
import com.allalor.project.databinding.RowBasicStateBindingImpl;
import com.allalor.project.databinding.RowBleDeviceBindingImpl;
import com.allalor.project.databinding.RowDietBindingImpl;
import com.allalor.project.databinding.RowDrugBindingImpl;
import com.allalor.project.databinding.RowHerbalBindingImpl;
import com.allalor.project.databinding.RowLanguageBindingImpl;
import com.allalor.project.databinding.RowMeasurementResultItemBindingImpl;
import com.allalor.project.databinding.RowOrganStateBindingImpl;
import com.allalor.project.databinding.RowPaymentBindingImpl;
import com.allalor.project.databinding.RowPaymentVisionBindingImpl;
import com.allalor.project.databinding.RowPointBindingImpl;
import com.allalor.project.databinding.RowPromoCardBindingImpl;
import com.allalor.project.databinding.RowPromocodeBindingImpl;
import com.allalor.project.databinding.RowPromocodeVisionBindingImpl;
import com.allalor.project.databinding.RowRecommendationBindingImpl;
import com.allalor.project.databinding.RowResearchBindingImpl;
import com.allalor.project.databinding.RowResearchResultItemBindingImpl;
import com.allalor.project.databinding.RowSymptomRecommendationBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.nlpproject.omnio.R;

/**
 * A binding factory for the layouts in this package's resource set. Layouts it does not know yield
 * null or 0, so the runtime can ask the mapper returned by collectDependencies instead. Nothing
 * here keeps per-instance state; every table is static.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 to 77 without gaps, one per layout, in the same order as the imports
   * and the static block below. Zero is never used as a local number, because SparseIntArray.get
   * returns 0 for a key it does not hold, and getDataBinder reads 0 as "not one of this mapper's
   * layouts".
   */
  private static final int LAYOUT_ACTIVITYAGREEMENT = 1;

  private static final int LAYOUT_ACTIVITYBASICSTATE = 2;

  private static final int LAYOUT_ACTIVITYBLESCAN = 3;

  private static final int LAYOUT_ACTIVITYDIET = 4;

  private static final int LAYOUT_ACTIVITYEXTRA = 5;

  private static final int LAYOUT_ACTIVITYGRAPHICKEY = 6;

  private static final int LAYOUT_ACTIVITYHELP = 7;

  private static final int LAYOUT_ACTIVITYHISTORY = 8;

  private static final int LAYOUT_ACTIVITYMAIN = 9;

  private static final int LAYOUT_ACTIVITYMEASUREMENTSPURCHASE = 10;

  private static final int LAYOUT_ACTIVITYPAYMENT = 11;

  private static final int LAYOUT_ACTIVITYPROMOCODEDESCRIPTION = 12;

  private static final int LAYOUT_ACTIVITYPULSEUSER = 13;

  private static final int LAYOUT_ACTIVITYRECOMMENDATIONNEW = 14;

  private static final int LAYOUT_ACTIVITYREGISTRATION = 15;

  private static final int LAYOUT_ACTIVITYREMOTE = 16;

  private static final int LAYOUT_ACTIVITYRISKS = 17;

  private static final int LAYOUT_ACTIVITYSELECTLANGUAGE = 18;

  private static final int LAYOUT_ACTIVITYSELECTSERVICE = 19;

  private static final int LAYOUT_ACTIVITYSIGNIN = 20;

  private static final int LAYOUT_ACTIVITYSTARTSCREENS = 21;

  private static final int LAYOUT_ACTIVITYSUBSCRIPTIONPAYMENTS = 22;

  private static final int LAYOUT_ACTIVITYSUBSCRIPTIONS = 23;

  private static final int LAYOUT_ACTIVITYSYMPTOMS = 24;

  private static final int LAYOUT_ACTIVITYUSERDEVICES = 25;

  private static final int LAYOUT_DIALOGBLECONNECTION = 26;

  private static final int LAYOUT_DIALOGBLEDEVICE = 27;

  private static final int LAYOUT_FRAGMENTCONNECTIONERROR = 28;

  private static final int LAYOUT_FRAGMENTGRAPHKEY = 29;

  private static final int LAYOUT_FRAGMENTGRAPHICKEYERROR = 30;

  private static final int LAYOUT_FRAGMENTHEALTHKEYINFO = 31;

  private static final int LAYOUT_FRAGMENTHELPCHOOSECAMERA = 32;

  private static final int LAYOUT_FRAGMENTHELPMAIN = 33;

  private static final int LAYOUT_FRAGMENTHELPMEASUREMENT = 34;

  private static final int LAYOUT_FRAGMENTHELPOMNIO = 35;

  private static final int LAYOUT_FRAGMENTHELPQUESTIONS = 36;

  private static final int LAYOUT_FRAGMENTHELPSTATES = 37;

  private static final int LAYOUT_FRAGMENTRISKSYMPTOMS = 38;

  private static final int LAYOUT_FRAGMENTSELECTBANK = 39;

  private static final int LAYOUT_FRAGMENTSELECTBANKDIALOG = 40;

  private static final int LAYOUT_FRAGMENTSTARTSCREENS1 = 41;

  private static final int LAYOUT_FRAGMENTSTARTSCREENS2 = 42;

  private static final int LAYOUT_FRAGMENTSTARTSCREENS3 = 43;

  private static final int LAYOUT_FRAGMENTSTARTSCREENS4 = 44;

  private static final int LAYOUT_FRAGMENTSTARTSCREENS5 = 45;

  private static final int LAYOUT_FRAGMENTSYMPTOMSRECOMMENDATIONS = 46;

  private static final int LAYOUT_FRAGMENTTEXTKEY = 47;

  /**
   * Used as the name stands; it pairs with R.layout.fragment_y_y and the tag
   * "layout/fragment_y_y_0".
   */
  private static final int LAYOUT_FRAGMENTYY = 48;

  private static final int LAYOUT_LAYOUTAPPBARLIGHT = 49;

  /**
   * 50 is the last number handled by the first switch in getDataBinder. Numbers above 50 are
   * reached only through the second block, guarded by localizedLayoutId > 50.
   */
  private static final int LAYOUT_LAYOUTAPPBARLIGHTTEST = 50;

  /**
   * 51 is the first number handled by the second switch. A new layout numbered above 50 needs its
   * case there; one numbered 50 or below needs its case in the first switch, or it silently
   * returns null.
   */
  private static final int LAYOUT_LISTITEMDEVICE = 51;

  private static final int LAYOUT_LISTITEMHELPMAIN = 52;

  private static final int LAYOUT_LISTITEMHELPQUESTIONS = 53;

  private static final int LAYOUT_LISTITEMRESEARCHLOCALDATABASE = 54;

  private static final int LAYOUT_LISTITEMRESEARCHREMOTEDATABASEFAIL = 55;

  private static final int LAYOUT_LISTITEMRESEARCHREMOTEDATABASESUCCESS = 56;

  private static final int LAYOUT_NAVHEADER = 57;

  private static final int LAYOUT_ROWACUPUNCTURE = 58;

  private static final int LAYOUT_ROWBANK = 59;

  private static final int LAYOUT_ROWBASICSTATE = 60;

  private static final int LAYOUT_ROWBLEDEVICE = 61;

  private static final int LAYOUT_ROWDIET = 62;

  private static final int LAYOUT_ROWDRUG = 63;

  private static final int LAYOUT_ROWHERBAL = 64;

  private static final int LAYOUT_ROWLANGUAGE = 65;

  private static final int LAYOUT_ROWMEASUREMENTRESULTITEM = 66;

  private static final int LAYOUT_ROWORGANSTATE = 67;

  private static final int LAYOUT_ROWPAYMENT = 68;

  private static final int LAYOUT_ROWPAYMENTVISION = 69;

  private static final int LAYOUT_ROWPOINT = 70;

  private static final int LAYOUT_ROWPROMOCARD = 71;

  private static final int LAYOUT_ROWPROMOCODE = 72;

  private static final int LAYOUT_ROWPROMOCODEVISION = 73;

  private static final int LAYOUT_ROWRECOMMENDATION = 74;

  private static final int LAYOUT_ROWRESEARCH = 75;

  private static final int LAYOUT_ROWRESEARCHRESULTITEM = 76;

  /**
   * The highest local number, 77, equals the number of layouts and the initial capacity of both
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys.
   */
  private static final int LAYOUT_ROWSYMPTOMRECOMMENDATION = 77;

  /**
   * Keyed by R.layout resource id, valued by the local number above. Resource ids are large and
   * not contiguous, so a sparse table is used instead of an array. Missing keys read back as 0.
   * The field is public and mutable, so any write from outside changes which layouts getDataBinder
   * recognizes.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(77);

  static {
    // Runs once when the class is initialized. Each resource id gets exactly one local number, and
    // the order matches the constants, so entry k here maps to constant k. If the same R.layout id
    // were put twice, the later put would overwrite the earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_agreement, LAYOUT_ACTIVITYAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_basic_state, LAYOUT_ACTIVITYBASICSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ble_scan, LAYOUT_ACTIVITYBLESCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_diet, LAYOUT_ACTIVITYDIET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_extra, LAYOUT_ACTIVITYEXTRA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_graphic_key, LAYOUT_ACTIVITYGRAPHICKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help, LAYOUT_ACTIVITYHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history, LAYOUT_ACTIVITYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_measurements_purchase, LAYOUT_ACTIVITYMEASUREMENTSPURCHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment, LAYOUT_ACTIVITYPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_promocode_description, LAYOUT_ACTIVITYPROMOCODEDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pulse_user, LAYOUT_ACTIVITYPULSEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recommendation_new, LAYOUT_ACTIVITYRECOMMENDATIONNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_registration, LAYOUT_ACTIVITYREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_remote, LAYOUT_ACTIVITYREMOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_risks, LAYOUT_ACTIVITYRISKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_language, LAYOUT_ACTIVITYSELECTLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_service, LAYOUT_ACTIVITYSELECTSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_signin, LAYOUT_ACTIVITYSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start_screens, LAYOUT_ACTIVITYSTARTSCREENS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscription_payments, LAYOUT_ACTIVITYSUBSCRIPTIONPAYMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscriptions, LAYOUT_ACTIVITYSUBSCRIPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_symptoms, LAYOUT_ACTIVITYSYMPTOMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_devices, LAYOUT_ACTIVITYUSERDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ble_connection, LAYOUT_DIALOGBLECONNECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ble_device, LAYOUT_DIALOGBLEDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_connection_error, LAYOUT_FRAGMENTCONNECTIONERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_graph_key, LAYOUT_FRAGMENTGRAPHKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_graphic_key_error, LAYOUT_FRAGMENTGRAPHICKEYERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_health_key_info, LAYOUT_FRAGMENTHEALTHKEYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help_choose_camera, LAYOUT_FRAGMENTHELPCHOOSECAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help_main, LAYOUT_FRAGMENTHELPMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help_measurement, LAYOUT_FRAGMENTHELPMEASUREMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help_omnio, LAYOUT_FRAGMENTHELPOMNIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help_questions, LAYOUT_FRAGMENTHELPQUESTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help_states, LAYOUT_FRAGMENTHELPSTATES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_risk_symptoms, LAYOUT_FRAGMENTRISKSYMPTOMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_bank, LAYOUT_FRAGMENTSELECTBANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_bank_dialog, LAYOUT_FRAGMENTSELECTBANKDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_start_screens_1, LAYOUT_FRAGMENTSTARTSCREENS1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_start_screens_2, LAYOUT_FRAGMENTSTARTSCREENS2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_start_screens_3, LAYOUT_FRAGMENTSTARTSCREENS3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_start_screens_4, LAYOUT_FRAGMENTSTARTSCREENS4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_start_screens_5, LAYOUT_FRAGMENTSTARTSCREENS5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_symptoms_recommendations, LAYOUT_FRAGMENTSYMPTOMSRECOMMENDATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_text_key, LAYOUT_FRAGMENTTEXTKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_y_y, LAYOUT_FRAGMENTYY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_bar_light, LAYOUT_LAYOUTAPPBARLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_bar_light_test, LAYOUT_LAYOUTAPPBARLIGHTTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_device, LAYOUT_LISTITEMDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_help_main, LAYOUT_LISTITEMHELPMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_help_questions, LAYOUT_LISTITEMHELPQUESTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_research_local_database, LAYOUT_LISTITEMRESEARCHLOCALDATABASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_research_remote_database_fail, LAYOUT_LISTITEMRESEARCHREMOTEDATABASEFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_research_remote_database_success, LAYOUT_LISTITEMRESEARCHREMOTEDATABASESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nav_header, LAYOUT_NAVHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_acupuncture, LAYOUT_ROWACUPUNCTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_bank, LAYOUT_ROWBANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_basic_state, LAYOUT_ROWBASICSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_ble_device, LAYOUT_ROWBLEDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_diet, LAYOUT_ROWDIET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_drug, LAYOUT_ROWDRUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_herbal, LAYOUT_ROWHERBAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_language, LAYOUT_ROWLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_measurement_result_item, LAYOUT_ROWMEASUREMENTRESULTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_organ_state, LAYOUT_ROWORGANSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_payment, LAYOUT_ROWPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_payment_vision, LAYOUT_ROWPAYMENTVISION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_point, LAYOUT_ROWPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_promo_card, LAYOUT_ROWPROMOCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_promocode, LAYOUT_ROWPROMOCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_promocode_vision, LAYOUT_ROWPROMOCODEVISION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_recommendation, LAYOUT_ROWRECOMMENDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_research, LAYOUT_ROWRESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_research_result_item, LAYOUT_ROWRESEARCHRESULTITEM);
    // This is the 77th and last entry. If a put is left out here, getDataBinder returns null for
    // that layout, even when its case below is intact.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_symptom_recommendation, LAYOUT_ROWSYMPTOMRECOMMENDATION);
  }

  /**
   * Lists the mappers that cover layouts this one does not: the base adapters library. The app is
   * one module, so the layouts of the former core and data modules are among this mapper's own.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A fresh list is built on each call, sized for its single element, so a caller that changes
    // it does not affect later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Names a variable or property id of BR, for the runtime's messages; null for an unknown id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // InnerBrLookup is a nested class, so the Java language initializes its table the first time
    // this line runs, not when the mapper class loads. An id with no entry, such as 1 or 2, gives
    // null, because that is what SparseArray.get returns for a missing key.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Builds the binding for a single inflated root view. It translates layoutId to a local number,
   * requires the root view to carry a tag, and matches that tag against the one expected string
   * for the layout. An id this mapper does not know returns null, so the runtime can fall back to
   * another mapper. A known id whose view has a null tag throws RuntimeException. A non-null tag
   * that differs throws IllegalArgumentException, naming the layout and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every one of the 77 local numbers passes this guard, but only numbers 1 to 50 have cases in
    // the switch below. Numbers 51 to 77 pass through the switch without matching and continue to
    // the second guard.
    if(localizedLayoutId > 0) {
      // The tag is read before the switch, so a null tag fails with the same RuntimeException
      // whichever of the 77 layouts was requested, including those handled only in the second
      // block.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns a new binding or throws, so control leaves this switch only for
      // local numbers with no case here, which are 51 to 77.
      switch(localizedLayoutId) {
        // Every case has the same shape: an exact equals on the tag string, the constructor call,
        // then a throw. The constant, the tag literal, the message and the binding class must all
        // name the same layout.
        case  LAYOUT_ACTIVITYAGREEMENT: {
          // The check is written as literal.equals(tag), so a tag that is not a String, such as an
          // Integer, simply fails to match and leads to the IllegalArgumentException below; it
          // does not cause a ClassCastException.
          if ("layout/activity_agreement_0".equals(tag)) {
            return new ActivityAgreementBindingImpl(component, view);
          }
          // This is reached when the view carries some other layout's tag. For example, passing
          // R.layout.activity_agreement with a root whose tag is "layout/activity_main_0" throws
          // with the message "The tag for activity_agreement is invalid. Received:
          // layout/activity_main_0".
          throw new IllegalArgumentException("The tag for activity_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBASICSTATE: {
          if ("layout/activity_basic_state_0".equals(tag)) {
            return new ActivityBasicStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_basic_state is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBLESCAN: {
          if ("layout/activity_ble_scan_0".equals(tag)) {
            return new ActivityBleScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ble_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDIET: {
          if ("layout/activity_diet_0".equals(tag)) {
            return new ActivityDietBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_diet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXTRA: {
          if ("layout/activity_extra_0".equals(tag)) {
            return new ActivityExtraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_extra is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGRAPHICKEY: {
          if ("layout/activity_graphic_key_0".equals(tag)) {
            return new ActivityGraphicKeyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_graphic_key is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHELP: {
          if ("layout/activity_help_0".equals(tag)) {
            return new ActivityHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORY: {
          if ("layout/activity_history_0".equals(tag)) {
            return new ActivityHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history is invalid. Received: " + tag);
        }
        // Worked case: R.layout.activity_main maps to 9, which passes the guard at 355, and the
        // tag "layout/activity_main_0" returns an ActivityMainBindingImpl. A tag such as
        // "layout/activity_main_1" does not match exactly, so it throws. The second block is never
        // reached for local number 9.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEASUREMENTSPURCHASE: {
          if ("layout/activity_measurements_purchase_0".equals(tag)) {
            return new ActivityMeasurementsPurchaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_measurements_purchase is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENT: {
          if ("layout/activity_payment_0".equals(tag)) {
            return new ActivityPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROMOCODEDESCRIPTION: {
          if ("layout/activity_promocode_description_0".equals(tag)) {
            return new ActivityPromocodeDescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_promocode_description is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPULSEUSER: {
          if ("layout/activity_pulse_user_0".equals(tag)) {
            return new ActivityPulseUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pulse_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECOMMENDATIONNEW: {
          if ("layout/activity_recommendation_new_0".equals(tag)) {
            return new ActivityRecommendationNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recommendation_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTRATION: {
          if ("layout/activity_registration_0".equals(tag)) {
            return new ActivityRegistrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_registration is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREMOTE: {
          if ("layout/activity_remote_0".equals(tag)) {
            return new ActivityRemoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_remote is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRISKS: {
          if ("layout/activity_risks_0".equals(tag)) {
            return new ActivityRisksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_risks is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTLANGUAGE: {
          if ("layout/activity_select_language_0".equals(tag)) {
            return new ActivitySelectLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTSERVICE: {
          if ("layout/activity_select_service_0".equals(tag)) {
            return new ActivitySelectServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_service is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNIN: {
          if ("layout/activity_signin_0".equals(tag)) {
            return new ActivitySigninBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_signin is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTARTSCREENS: {
          if ("layout/activity_start_screens_0".equals(tag)) {
            return new ActivityStartScreensBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_start_screens is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBSCRIPTIONPAYMENTS: {
          if ("layout/activity_subscription_payments_0".equals(tag)) {
            return new ActivitySubscriptionPaymentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_subscription_payments is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBSCRIPTIONS: {
          if ("layout/activity_subscriptions_0".equals(tag)) {
            return new ActivitySubscriptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_subscriptions is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSYMPTOMS: {
          if ("layout/activity_symptoms_0".equals(tag)) {
            return new ActivitySymptomsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_symptoms is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERDEVICES: {
          if ("layout/activity_user_devices_0".equals(tag)) {
            return new ActivityUserDevicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_devices is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBLECONNECTION: {
          if ("layout/dialog_ble_connection_0".equals(tag)) {
            return new DialogBleConnectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ble_connection is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBLEDEVICE: {
          if ("layout/dialog_ble_device_0".equals(tag)) {
            return new DialogBleDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ble_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONNECTIONERROR: {
          if ("layout/fragment_connection_error_0".equals(tag)) {
            return new FragmentConnectionErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_connection_error is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGRAPHKEY: {
          if ("layout/fragment_graph_key_0".equals(tag)) {
            return new FragmentGraphKeyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_graph_key is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGRAPHICKEYERROR: {
          if ("layout/fragment_graphic_key_error_0".equals(tag)) {
            return new FragmentGraphicKeyErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_graphic_key_error is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHEALTHKEYINFO: {
          if ("layout/fragment_health_key_info_0".equals(tag)) {
            return new FragmentHealthKeyInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_health_key_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHELPCHOOSECAMERA: {
          if ("layout/fragment_help_choose_camera_0".equals(tag)) {
            return new FragmentHelpChooseCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help_choose_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHELPMAIN: {
          if ("layout/fragment_help_main_0".equals(tag)) {
            return new FragmentHelpMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHELPMEASUREMENT: {
          if ("layout/fragment_help_measurement_0".equals(tag)) {
            return new FragmentHelpMeasurementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help_measurement is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHELPOMNIO: {
          if ("layout/fragment_help_omnio_0".equals(tag)) {
            return new FragmentHelpOmnioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help_omnio is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHELPQUESTIONS: {
          if ("layout/fragment_help_questions_0".equals(tag)) {
            return new FragmentHelpQuestionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help_questions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHELPSTATES: {
          if ("layout/fragment_help_states_0".equals(tag)) {
            return new FragmentHelpStatesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help_states is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRISKSYMPTOMS: {
          if ("layout/fragment_risk_symptoms_0".equals(tag)) {
            return new FragmentRiskSymptomsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_risk_symptoms is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTBANK: {
          if ("layout/fragment_select_bank_0".equals(tag)) {
            return new FragmentSelectBankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_bank is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTBANKDIALOG: {
          if ("layout/fragment_select_bank_dialog_0".equals(tag)) {
            return new FragmentSelectBankDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_bank_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTARTSCREENS1: {
          if ("layout/fragment_start_screens_1_0".equals(tag)) {
            return new FragmentStartScreens1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_start_screens_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTARTSCREENS2: {
          if ("layout/fragment_start_screens_2_0".equals(tag)) {
            return new FragmentStartScreens2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_start_screens_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTARTSCREENS3: {
          if ("layout/fragment_start_screens_3_0".equals(tag)) {
            return new FragmentStartScreens3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_start_screens_3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTARTSCREENS4: {
          if ("layout/fragment_start_screens_4_0".equals(tag)) {
            return new FragmentStartScreens4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_start_screens_4 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTARTSCREENS5: {
          if ("layout/fragment_start_screens_5_0".equals(tag)) {
            return new FragmentStartScreens5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_start_screens_5 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSYMPTOMSRECOMMENDATIONS: {
          if ("layout/fragment_symptoms_recommendations_0".equals(tag)) {
            return new FragmentSymptomsRecommendationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_symptoms_recommendations is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEXTKEY: {
          if ("layout/fragment_text_key_0".equals(tag)) {
            return new FragmentTextKeyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_text_key is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTYY: {
          if ("layout/fragment_y_y_0".equals(tag)) {
            return new FragmentYYBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_y_y is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAPPBARLIGHT: {
          if ("layout/layout_app_bar_light_0".equals(tag)) {
            return new LayoutAppBarLightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_app_bar_light is invalid. Received: " + tag);
        }
        // This is the last case of the first block, at local number 50. Any number from 51 upward
        // matches nothing here and leaves the switch silently.
        case  LAYOUT_LAYOUTAPPBARLIGHTTEST: {
          if ("layout/layout_app_bar_light_test_0".equals(tag)) {
            return new LayoutAppBarLightTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_app_bar_light_test is invalid. Received: " + tag);
        }
      }
    }
    // This guard is reached only when the first switch found no case, which means local numbers 51
    // to 77. A number from 1 to 50 has already returned or thrown, and 0 fails this guard as well.
    if(localizedLayoutId > 50) {
      // This repeats the tag read and null check from the first block for layouts numbered 51 to
      // 77. Such a view has already passed the null check at 357, so this throw is reached only if
      // the view's tag changes in between.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has the same case shape as the first one, covering layouts numbered 51 to 77.
      switch(localizedLayoutId) {
        case  LAYOUT_LISTITEMDEVICE: {
          if ("layout/list_item_device_0".equals(tag)) {
            return new ListItemDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_device is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMHELPMAIN: {
          if ("layout/list_item_help_main_0".equals(tag)) {
            return new ListItemHelpMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_help_main is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMHELPQUESTIONS: {
          if ("layout/list_item_help_questions_0".equals(tag)) {
            return new ListItemHelpQuestionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_help_questions is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMRESEARCHLOCALDATABASE: {
          if ("layout/list_item_research_local_database_0".equals(tag)) {
            return new ListItemResearchLocalDatabaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_research_local_database is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMRESEARCHREMOTEDATABASEFAIL: {
          if ("layout/list_item_research_remote_database_fail_0".equals(tag)) {
            return new ListItemResearchRemoteDatabaseFailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_research_remote_database_fail is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMRESEARCHREMOTEDATABASESUCCESS: {
          if ("layout/list_item_research_remote_database_success_0".equals(tag)) {
            return new ListItemResearchRemoteDatabaseSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_research_remote_database_success is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVHEADER: {
          if ("layout/nav_header_0".equals(tag)) {
            return new NavHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nav_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWACUPUNCTURE: {
          if ("layout/row_acupuncture_0".equals(tag)) {
            return new RowAcupunctureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_acupuncture is invalid. Received: " + tag);
        }
        // Worked case: R.layout.row_bank maps to 59. The first switch finds no case for 59 and
        // falls through. Then 59 > 50 leads here, and the tag "layout/row_bank_0" returns a
        // RowBankBindingImpl.
        case  LAYOUT_ROWBANK: {
          if ("layout/row_bank_0".equals(tag)) {
            return new RowBankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_bank is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWBASICSTATE: {
          if ("layout/row_basic_state_0".equals(tag)) {
            return new RowBasicStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_basic_state is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWBLEDEVICE: {
          if ("layout/row_ble_device_0".equals(tag)) {
            return new RowBleDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_ble_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWDIET: {
          if ("layout/row_diet_0".equals(tag)) {
            return new RowDietBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_diet is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWDRUG: {
          if ("layout/row_drug_0".equals(tag)) {
            return new RowDrugBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_drug is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWHERBAL: {
          if ("layout/row_herbal_0".equals(tag)) {
            return new RowHerbalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_herbal is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWLANGUAGE: {
          if ("layout/row_language_0".equals(tag)) {
            return new RowLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWMEASUREMENTRESULTITEM: {
          if ("layout/row_measurement_result_item_0".equals(tag)) {
            return new RowMeasurementResultItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_measurement_result_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWORGANSTATE: {
          if ("layout/row_organ_state_0".equals(tag)) {
            return new RowOrganStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_organ_state is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWPAYMENT: {
          if ("layout/row_payment_0".equals(tag)) {
            return new RowPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWPAYMENTVISION: {
          if ("layout/row_payment_vision_0".equals(tag)) {
            return new RowPaymentVisionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_payment_vision is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWPOINT: {
          if ("layout/row_point_0".equals(tag)) {
            return new RowPointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_point is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWPROMOCARD: {
          if ("layout/row_promo_card_0".equals(tag)) {
            return new RowPromoCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_promo_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWPROMOCODE: {
          if ("layout/row_promocode_0".equals(tag)) {
            return new RowPromocodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_promocode is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWPROMOCODEVISION: {
          if ("layout/row_promocode_vision_0".equals(tag)) {
            return new RowPromocodeVisionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_promocode_vision is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWRECOMMENDATION: {
          if ("layout/row_recommendation_0".equals(tag)) {
            return new RowRecommendationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_recommendation is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWRESEARCH: {
          if ("layout/row_research_0".equals(tag)) {
            return new RowResearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_research is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWRESEARCHRESULTITEM: {
          if ("layout/row_research_result_item_0".equals(tag)) {
            return new RowResearchResultItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_research_result_item is invalid. Received: " + tag);
        }
        // This is the last case, at local number 77. A number above 77 cannot come out of
        // INTERNAL_LAYOUT_ID_LOOKUP, because its values are exactly 1 to 77.
        case  LAYOUT_ROWSYMPTOMRECOMMENDATION: {
          if ("layout/row_symptom_recommendation_0".equals(tag)) {
            return new RowSymptomRecommendationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_symptom_recommendation is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP. Every known layout either
    // returns a binding or throws before this point.
    return null;
  }

  /**
   * Turns a root view tag back into its R.layout id, so that the runtime can then call
   * getDataBinder with that id. For example, "layout/row_bank_0" gives R.layout.row_bank. A null
   * tag, or any string with no exact entry, gives 0, which the runtime reads as "not this mapper's
   * layout".
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered before the map is touched, which means InnerLayoutIdLookup is not
    // initialized by this call.
    if (tag == null) {
      return 0;
    }
    // The first non-null lookup triggers class initialization of InnerLayoutIdLookup, which fills
    // all 77 entries. The match is exact, so "layout/row_bank_1" or "row_bank" finds nothing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A null Integer is turned into 0 here rather than auto-unboxed, which would throw
    // NullPointerException for unknown tags.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * This is the form for a layout whose root is several views. Only views[0] is examined: a known
   * layout id whose first view has no tag throws RuntimeException. None of the 77 layouts has a
   * case here, so every call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // This uses the same translation as the single-view form. An unknown id gives 0 and skips the
    // tag check, so the result is null without touching the views at all.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is read. The other elements, and whether views[0] itself is
      // null, are not checked beforehand; a null first element fails with the usual
      // NullPointerException on getTag.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached by every call that does not throw, including calls for known layouts whose first
    // view is tagged.
    return null;
  }

  /**
   * Holds the tag-to-layout table used by getLayoutId. Being a nested class, it is initialized by
   * the Java language on first access, so the map is filled on the first non-null getLayoutId
   * call, or on the first outside read of sKeys.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings that getDataBinder compares against, and values are R.layout
     * ids, so this map is the inverse of those comparisons. It is public and mutable, so an
     * outside put changes what getLayoutId returns.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(77);

    static {
      // Each key here must be character for character the same as the literal in the matching
      // getDataBinder case. If they differ, getLayoutId and getDataBinder disagree about which tag
      // belongs to a layout.
      sKeys.put("layout/activity_agreement_0", R.layout.activity_agreement);
      sKeys.put("layout/activity_basic_state_0", R.layout.activity_basic_state);
      sKeys.put("layout/activity_ble_scan_0", R.layout.activity_ble_scan);
      sKeys.put("layout/activity_diet_0", R.layout.activity_diet);
      sKeys.put("layout/activity_extra_0", R.layout.activity_extra);
      sKeys.put("layout/activity_graphic_key_0", R.layout.activity_graphic_key);
      sKeys.put("layout/activity_help_0", R.layout.activity_help);
      sKeys.put("layout/activity_history_0", R.layout.activity_history);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_measurements_purchase_0", R.layout.activity_measurements_purchase);
      sKeys.put("layout/activity_payment_0", R.layout.activity_payment);
      sKeys.put("layout/activity_promocode_description_0", R.layout.activity_promocode_description);
      sKeys.put("layout/activity_pulse_user_0", R.layout.activity_pulse_user);
      sKeys.put("layout/activity_recommendation_new_0", R.layout.activity_recommendation_new);
      sKeys.put("layout/activity_registration_0", R.layout.activity_registration);
      sKeys.put("layout/activity_remote_0", R.layout.activity_remote);
      sKeys.put("layout/activity_risks_0", R.layout.activity_risks);
      sKeys.put("layout/activity_select_language_0", R.layout.activity_select_language);
      sKeys.put("layout/activity_select_service_0", R.layout.activity_select_service);
      sKeys.put("layout/activity_signin_0", R.layout.activity_signin);
      sKeys.put("layout/activity_start_screens_0", R.layout.activity_start_screens);
      sKeys.put("layout/activity_subscription_payments_0", R.layout.activity_subscription_payments);
      sKeys.put("layout/activity_subscriptions_0", R.layout.activity_subscriptions);
      sKeys.put("layout/activity_symptoms_0", R.layout.activity_symptoms);
      sKeys.put("layout/activity_user_devices_0", R.layout.activity_user_devices);
      sKeys.put("layout/dialog_ble_connection_0", R.layout.dialog_ble_connection);
      sKeys.put("layout/dialog_ble_device_0", R.layout.dialog_ble_device);
      sKeys.put("layout/fragment_connection_error_0", R.layout.fragment_connection_error);
      sKeys.put("layout/fragment_graph_key_0", R.layout.fragment_graph_key);
      sKeys.put("layout/fragment_graphic_key_error_0", R.layout.fragment_graphic_key_error);
      sKeys.put("layout/fragment_health_key_info_0", R.layout.fragment_health_key_info);
      sKeys.put("layout/fragment_help_choose_camera_0", R.layout.fragment_help_choose_camera);
      sKeys.put("layout/fragment_help_main_0", R.layout.fragment_help_main);
      sKeys.put("layout/fragment_help_measurement_0", R.layout.fragment_help_measurement);
      sKeys.put("layout/fragment_help_omnio_0", R.layout.fragment_help_omnio);
      sKeys.put("layout/fragment_help_questions_0", R.layout.fragment_help_questions);
      sKeys.put("layout/fragment_help_states_0", R.layout.fragment_help_states);
      sKeys.put("layout/fragment_risk_symptoms_0", R.layout.fragment_risk_symptoms);
      sKeys.put("layout/fragment_select_bank_0", R.layout.fragment_select_bank);
      sKeys.put("layout/fragment_select_bank_dialog_0", R.layout.fragment_select_bank_dialog);
      sKeys.put("layout/fragment_start_screens_1_0", R.layout.fragment_start_screens_1);
      sKeys.put("layout/fragment_start_screens_2_0", R.layout.fragment_start_screens_2);
      sKeys.put("layout/fragment_start_screens_3_0", R.layout.fragment_start_screens_3);
      sKeys.put("layout/fragment_start_screens_4_0", R.layout.fragment_start_screens_4);
      sKeys.put("layout/fragment_start_screens_5_0", R.layout.fragment_start_screens_5);
      sKeys.put("layout/fragment_symptoms_recommendations_0", R.layout.fragment_symptoms_recommendations);
      sKeys.put("layout/fragment_text_key_0", R.layout.fragment_text_key);
      sKeys.put("layout/fragment_y_y_0", R.layout.fragment_y_y);
      sKeys.put("layout/layout_app_bar_light_0", R.layout.layout_app_bar_light);
      sKeys.put("layout/layout_app_bar_light_test_0", R.layout.layout_app_bar_light_test);
      // From here on, the tags belong to the layouts numbered 51 to 77, which getDataBinder
      // handles in its second switch. This map itself has no split and treats every key alike.
      sKeys.put("layout/list_item_device_0", R.layout.list_item_device);
      sKeys.put("layout/list_item_help_main_0", R.layout.list_item_help_main);
      sKeys.put("layout/list_item_help_questions_0", R.layout.list_item_help_questions);
      sKeys.put("layout/list_item_research_local_database_0", R.layout.list_item_research_local_database);
      sKeys.put("layout/list_item_research_remote_database_fail_0", R.layout.list_item_research_remote_database_fail);
      sKeys.put("layout/list_item_research_remote_database_success_0", R.layout.list_item_research_remote_database_success);
      sKeys.put("layout/nav_header_0", R.layout.nav_header);
      sKeys.put("layout/row_acupuncture_0", R.layout.row_acupuncture);
      sKeys.put("layout/row_bank_0", R.layout.row_bank);
      sKeys.put("layout/row_basic_state_0", R.layout.row_basic_state);
      sKeys.put("layout/row_ble_device_0", R.layout.row_ble_device);
      sKeys.put("layout/row_diet_0", R.layout.row_diet);
      sKeys.put("layout/row_drug_0", R.layout.row_drug);
      sKeys.put("layout/row_herbal_0", R.layout.row_herbal);
      sKeys.put("layout/row_language_0", R.layout.row_language);
      sKeys.put("layout/row_measurement_result_item_0", R.layout.row_measurement_result_item);
      sKeys.put("layout/row_organ_state_0", R.layout.row_organ_state);
      sKeys.put("layout/row_payment_0", R.layout.row_payment);
      sKeys.put("layout/row_payment_vision_0", R.layout.row_payment_vision);
      sKeys.put("layout/row_point_0", R.layout.row_point);
      sKeys.put("layout/row_promo_card_0", R.layout.row_promo_card);
      sKeys.put("layout/row_promocode_0", R.layout.row_promocode);
      sKeys.put("layout/row_promocode_vision_0", R.layout.row_promocode_vision);
      sKeys.put("layout/row_recommendation_0", R.layout.row_recommendation);
      sKeys.put("layout/row_research_0", R.layout.row_research);
      sKeys.put("layout/row_research_result_item_0", R.layout.row_research_result_item);
      // This is the 77th entry, one per layout, matching INTERNAL_LAYOUT_ID_LOOKUP entry for
      // entry. No key repeats, so no entry is overwritten.
      sKeys.put("layout/row_symptom_recommendation_0", R.layout.row_symptom_recommendation);
    }
  }

  /**
   * The names of the ids in BR, keyed by id.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 22 equals the number of entries put below. The keys are not contiguous, for
     * example 3, 29 and 31, so a sparse table avoids allocating slots for the gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(22);

    static {
      // Id 0 is named "_all", so convertBrIdToString(0) returns that name rather than null.
      sKeys.put(0, "_all");
      sKeys.put(3, "analysisQnt");
      sKeys.put(29, "device");
      sKeys.put(31, "discountAmount");
      sKeys.put(42, "language");
      sKeys.put(48, "measurementCostModel");
      sKeys.put(49, "measurementItemModel");
      sKeys.put(53, "model");
      sKeys.put(57, "onClickListener");
      sKeys.put(58, "organItemModel");
      sKeys.put(60, "payment");
      sKeys.put(61, "paymentAvailable");
      sKeys.put(67, "pointModel");
      sKeys.put(70, "promocodeModel");
      sKeys.put(71, "questionsAnswers");
      sKeys.put(75, "researchItemModel");
      sKeys.put(83, "stateModel");
      sKeys.put(88, "subscriptionModel");
      sKeys.put(89, "symptomRecommendation");
      sKeys.put(90, "textAmount");
      sKeys.put(97, "totalAmount");
      // The largest key is 111. Any id above it, or any gap between keys, reads back as null
      // through convertBrIdToString.
      sKeys.put(111, "user");
    }
  }
}
