/*
 * Asks Google's User Messaging Platform to update the user's consent state, shows its consent form
 * when required, and reads the IAB TCF strings in the default shared preferences to decide whether
 * ads may be shown and whether they may be personalized. Init_UMP_and_Ads starts two paths: the
 * update callback, which loads the form, and a direct Init_ads_once call. Init_ads_once can
 * therefore run twice, but an atomic flag lets it ask the activity to start ads only once. Results
 * are published through the two static flags.
 */
package bit.melon.road_frog.gdpr;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import bit.melon.road_frog.RoadFrogActi;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class GdprUmp
{
    RoadFrogActi m_activity;

	static final String TAG = "abcd";

    /**
     * Assigned only in Init_UMP_and_Ads, and Is_privacy_options_required dereferences it, so
     * Init_UMP_and_Ads must run first.
     */
    private ConsentInformation m_consentInformation;
    /**
     * The first Init_ads_once call that passes the consent check sets this to true, and every
     * later call then returns early.
     */
    private final AtomicBoolean m_init_ads_once_boolean = new AtomicBoolean(false);

    /**
     * Set true after the form closes if the platform reports that privacy options are required;
     * nothing here sets it back.
     */
    public static boolean ms_show_privacy_consent_button = false;
    /**
     * Rewritten by every Init_ads_once call that passes the check, even after ads have started.
     */
    public static boolean ms_is_personalized_ads = true;
    boolean m_can_show_ads = true;

	public GdprUmp(RoadFrogActi activity)
	{
        m_activity = activity;
	}

    public void Init_UMP_and_Ads()
	{
        // TagForUnderAgeOfConsent false means users are not under age of consent.
		ConsentRequestParameters params = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();
		m_consentInformation = UserMessagingPlatform.getConsentInformation( m_activity );

        // The update runs asynchronously and its errors are ignored, so after a failure no form is
        // shown and only the direct Init_ads_once call below decides about ads.
        m_consentInformation.requestConsentInfoUpdate(
            m_activity,
            params,
            () -> {
                // The consent information state was updated.
                // You are now ready to check if a form is available.
                Load_and_show_consent_form();
            },
            requestConsentError -> {
                // Errors are ignored.
            }
        );

        // 있든 없든 여기서 ads sdk 초기화
        Init_ads_once();
    }

    void Load_and_show_consent_form()
    {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
            m_activity,
            formError -> {
                Log.d( TAG, "GDPR - OnConsentFormDismissedListener" );
                if ( formError != null )
                {
                    // Consent gathering failed.
                    Log.d( TAG, "GDPR - Consent gathering failed." );
                }

                // Runs whether the form failed, was shown or was not needed, so ads get a second
                // chance after the user answers.
                Init_ads_once();

                if ( Is_privacy_options_required() )
                {
                    ms_show_privacy_consent_button = true;
                }
            }
        );
    }

    void Init_ads_once()
    {
        m_can_show_ads        = canShowAds( m_activity );
        boolean is_not_gdpr   = !Is_GDPR();
        // Ads start when consent allows them or when gdprApplies is not 1. An empty purpose string
        // makes canShowAds false, so outside GDPR ads still start, while inside GDPR nothing
        // starts until a later call passes.
        if ( m_can_show_ads || is_not_gdpr)
        {
            //구글 애드 초기화를 GDPR Consent 승인되었을 때 까지 기다린다.
            ms_is_personalized_ads = canShowPersonalizedAds( m_activity ) || is_not_gdpr;

            // 한번 더 들어오는 경우 방지용
            if (m_init_ads_once_boolean.getAndSet( true ))
                return;

            m_activity.OnRequestInitAndLoadAds();
        }
    }
    
    /**
     * A missing key reads as 0, so a device with no stored value counts as not under GDPR.
     */
    boolean Is_GDPR()
    {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(m_activity);
        if (sharedPref.getInt("IABTCF_gdprApplies", 0) == 1)
            return true;
        else
            return false;
    }
    
    public void Show_privacy_options_form()
    {
	    UserMessagingPlatform.showPrivacyOptionsForm(
				m_activity,
				formError -> {
				});
    }

    public boolean Is_privacy_options_required()
    {
		// 이건 TCF string 가지고 있어서 체크하는 게 아닌 것 같다
		return ( m_consentInformation.getPrivacyOptionsRequirementStatus()
				== ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED );
    }
    
    /**
     * Needs consent for purpose 1 plus the vendor consent bit at 755, and each of purposes 2, 7, 9
     * and 10 must be covered by consent or by legitimate interest. Example: consents "1000000000",
     * interests "0100001011", both vendor bits '1' gives true.
     */
    public boolean canShowAds(Activity activity) 
    {
        var sharedPref = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        // Missing keys read as empty strings, which make every bit check false and the result
        // false.
        final var purposeConsentsString= sharedPref.getString("IABTCF_PurposeConsents", "");
        final var vendorConsentsString= sharedPref.getString("IABTCF_VendorConsents", "");
        final var purposeLegitInterests= sharedPref.getString("IABTCF_PurposeLegitimateInterests", "");
        final var vendorLegitInterests= sharedPref.getString("IABTCF_VendorLegitimateInterests", "");

        boolean hasAdmobVendorConsent = hasAttribute(vendorConsentsString, 755);
        boolean hasAdmobVendorLegitInterest = hasAttribute(vendorLegitInterests, 755);

        List<Integer> requiredGroups = new ArrayList<Integer>();
        requiredGroups.add(1);
        boolean hasConsentOrLegitimateInterestForAllGroups =
                hasConsentFor(requiredGroups, purposeConsentsString, hasAdmobVendorConsent);

        List<Integer> requiredGroupLegitInterest = new ArrayList<Integer>();
        requiredGroupLegitInterest.add(2);
        requiredGroupLegitInterest.add(7);
        requiredGroupLegitInterest.add(9);
        requiredGroupLegitInterest.add(10);
        boolean hasConsentOrLegitInterestForAllLegitInterestGroups = hasConsentOrLegitimateInterestFor(
                requiredGroupLegitInterest,
                purposeConsentsString,
                purposeLegitInterests,
                hasAdmobVendorConsent,
                hasAdmobVendorLegitInterest);
        return hasConsentOrLegitInterestForAllLegitInterestGroups
                && hasConsentOrLegitimateInterestForAllGroups;
    }

    // Personalized ads additionally require consent for purposes 3 and 4
    public boolean canShowPersonalizedAds(Activity activity)  
    {
        var sharedPref = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        final var purposeConsentsString= sharedPref.getString("IABTCF_PurposeConsents", "");
        final var vendorConsentsString= sharedPref.getString("IABTCF_VendorConsents", "");
        final var purposeLegitInterests= sharedPref.getString("IABTCF_PurposeLegitimateInterests", "");
        final var vendorLegitInterests= sharedPref.getString("IABTCF_VendorLegitimateInterests", "");

        boolean hasAdmobVendorConsent = hasAttribute(vendorConsentsString, 755);
        boolean hasAdmobVendorLegitInterest = hasAttribute(vendorLegitInterests, 755);

        // Unlike canShowAds, purposes 3 and 4 can only be met by consent, never by legitimate
        // interest.
        List<Integer> requiredGroups = new ArrayList<Integer>();
        requiredGroups.add(1);
        requiredGroups.add(3);
        requiredGroups.add(4);
        boolean hasConsentOrLegitimateInterestForAllGroups =
                hasConsentFor(requiredGroups, purposeConsentsString, hasAdmobVendorConsent);

        List<Integer> requiredGroupLegitInterest = new ArrayList<Integer>();
        requiredGroupLegitInterest.add(2);
        requiredGroupLegitInterest.add(7);
        requiredGroupLegitInterest.add(9);
        requiredGroupLegitInterest.add(10);
        boolean hasConsentOrLegitInterestForAllLegitInterestGroups = hasConsentOrLegitimateInterestFor(
                requiredGroupLegitInterest,
                purposeConsentsString,
                purposeLegitInterests,
                hasAdmobVendorConsent,
                hasAdmobVendorLegitInterest);
        return hasConsentOrLegitInterestForAllLegitInterestGroups
                && hasConsentOrLegitimateInterestForAllGroups;
    }

    /**
     * Stops with false at the first purpose whose bit is not '1'; if all bits are set, the vendor
     * consent flag decides.
     */
    private boolean hasConsentFor(List<Integer> purposes, String purposeConsentsString, boolean hasVendorConsent) 
    {
        for (Integer p : purposes) {
            if (!hasAttribute(purposeConsentsString, p))
                return false;
        }
        return hasVendorConsent;
    }

    /**
     * One uncovered purpose makes the result false; an empty list gives true.
     */
    private boolean hasConsentOrLegitimateInterestFor(List<Integer> purposes, String purposeConsentsString,
                                                      String purposeLegitInterestsString, boolean hasVendorConsent,
                                                      boolean hasVendorLegitInterest) 
    {
        for (Integer p : purposes) {
            boolean purposeLegitInterest = hasAttribute(purposeLegitInterestsString, p) && hasVendorLegitInterest;
            boolean purposeConsent = hasAttribute(purposeConsentsString, p) && hasVendorConsent;
            if (!(purposeLegitInterest || purposeConsent))
                return false;
        }
        return true;
    }

    // Checks whether the character at the 1-based position of a TCF bit string is '1'
    private boolean hasAttribute(String input, int position) 
    {
        if (input == null)
            return false;

        // A string shorter than the position reads as unset. Example: "0101" at position 2 checks
        // index 1, which is '1', so the result is true.
        return input.length() >= position && input.charAt(position - 1) == '1';
    }
}
