/*
 * Builds the personal-center menu and keeps its red dots and visibility flags in step with server
 * data. The constructor starts two requests: common config and the third-party integration list.
 * Their results are stored in PreferenceHelper, and changes are reported through resultSuccess
 * with codes 4 and 6. refreshRedDots queries the personal tab, messages and unread feedback, and
 * writes flags that onMenuBeanCreated reads later. The menu therefore shows whatever the last
 * refresh stored. getMenuList assembles six sections whose entries are mostly gated by LinkManager
 * link beans, resource flags and SDK level, and linkVoiceAssistant routes to an Alexa or Google
 * Home linking flow with a web-page fallback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.ICommonConfigCallback;
import com.tuya.smart.android.user.bean.CommonConfigBean;
import com.tuya.smart.feedback.api.FeedbackService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.personal.base.bean.MessageHasNew;
import com.tuya.smart.personal.base.bean.ThirdIntegrationBean;
import com.tuya.smart.personal.base.model.IPersonalCenterModel;
import com.tuya.smart.personal.base.utils.MenuUtils;
import com.tuya.smart.personal.config.bean.LinkBean;
import com.tuya.smart.sociallogin_api.GoogleFlipService;
import com.tuya.smart.sociallogin_api.ITuyaAlexaSupport;
import com.tuya.smart.sociallogin_api.ITuyaAmazonLogin;
import com.tuya.smart.sociallogin_api.ITuyaGoogleFlipDpLink;
import com.tuya.smart.sociallogin_api.bean.GoogleDpLinkBean;
import com.tuya.smart.statapi.StatService;
import com.tuya.smart.tuyamall.api.TuyaMallService;
import com.tuyasmart.stencil.bean.IMenuBean;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Model for the personal center screen. Results go out through BaseModel's resultSuccess with
 * integer codes, and the same instance serves as the MenuUtils callback that decorates each menu
 * entry.
 */
public class PersonalCenterModel extends BaseModel implements IPersonalCenterModel, MenuUtils.ChangeToMenuBeans {
    /**
     * One business object serves initData, refreshRedDots and linkVoiceAssistant, and onDestroy
     * hands it its own onDestroy.
     */
    private ThirdIntegrationBusiness business = new ThirdIntegrationBusiness();

    /**
     * Construction starts asynchronous requests at once through initData, so their results can
     * arrive through resultSuccess at any time after the constructor returns.
     */
    public PersonalCenterModel(Context context, SafeHandler handler) {
        super(context, handler);
        initData();
    }

    /**
     * Issues the two startup requests independently. Neither waits for the other, so their
     * callbacks may arrive in either order.
     */
    private void initData() {
        TuyaHomeSdk.getUserInstance().getCommonServices(new ICommonConfigCallback() {
            @Override
            public void onSuccess(CommonConfigBean attributeBean) {
                // The privacy and service-agreement URLs are overwritten on every successful
                // response, and no result code is sent for them.
                PreferenceHelper.set("common_config_privacy", attributeBean.getPrivacy());
                PreferenceHelper.set("common_config_serviceagreement", attributeBean.getService_url());
                // The FAQ key is compared with the stored one so that code 4 fires only on a
                // change. For example, stored "a" and received "a" does nothing, while received
                // "b" stores "b" and reports 4 with "b". TextUtils.equals treats two nulls as
                // equal.
                String localFaq = PreferenceHelper.getString("common_config_faq");
                String key = attributeBean.getFaq();
                if (!TextUtils.equals(localFaq, key)) {
                    PreferenceHelper.set("common_config_faq", key);
                    resultSuccess(4, key);
                }

            }

            // A config error is ignored, so the values stored by an earlier success stay in use.
            @Override
            public void onError(String errorCode, String errorMsg) {

            }
        });

        // A non-empty integration list is what makes the "more service" menu visible, and the
        // result is kept in a stored flag.
        business.getThirdIntegrations(new Business.ResultListener<ArrayList<ThirdIntegrationBean>>() {

            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<ThirdIntegrationBean> thirdIntegrationBeans, String s) {
                onThirdIntegrationFailure(businessResponse, thirdIntegrationBeans, s);
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<ThirdIntegrationBean> thirdIntegrationBeans, String s) {
                onThirdIntegrationSuccess(businessResponse, thirdIntegrationBeans, s);
            }

            public void onThirdIntegrationFailure(BusinessResponse businessResponse, ArrayList<ThirdIntegrationBean> thirdIntegrationBeans, String requestIdentity) {

            }

            public void onThirdIntegrationSuccess(BusinessResponse businessResponse, ArrayList<ThirdIntegrationBean> thirdIntegrationBeans, String requestIdentity) {
                // A null list and an empty list are both treated as having no integrations.
                if (null != thirdIntegrationBeans && !(thirdIntegrationBeans.size() <= 0)) {
                    // The flag defaults to false when never stored, so the first non-empty
                    // response always flips it to true and reports code 6 with true.
                    boolean isMoreServiceMenuVisible = PreferenceHelper.getBoolean("common_personal_more_service_is_visiable", false);
                    // Code 6 is sent only on a transition. With the flag already true, a second
                    // non-empty list stores and reports nothing.
                    if (!isMoreServiceMenuVisible) {
                        PreferenceHelper.set("common_personal_more_service_is_visiable", true);
                        resultSuccess(6, true);
                    }
                } else {
                    boolean isMoreServiceMenuVisible = PreferenceHelper.getBoolean("common_personal_more_service_is_visiable", false);
                    // This is the reverse transition: a stored true plus an empty or null list
                    // clears the flag and reports false once.
                    if (isMoreServiceMenuVisible) {
                        PreferenceHelper.set("common_personal_more_service_is_visiable", false);
                        resultSuccess(6, false);
                    }
                }


            }
        });
    }


    @Override
    public void refreshRedDots() {
        // Starts three independent red-dot queries. Each one stores its own preference flag and
        // reports through resultSuccess when it completes.
        business.getPersonalTabHasNew(new Business.ResultListener<Boolean>() {

            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                onPersonalTabFailure(businessResponse, aBoolean, s);
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                onPersonalTabSuccess(businessResponse, aBoolean, s);
            }

            // A failed personal-tab query only logs, and the stored "personal_tab_has_new" flag
            // keeps its previous value.
            public void onPersonalTabFailure(BusinessResponse businessResponse, Boolean aBoolean, String requestIdentity) {
                LogUtil.e("PersonalCenterModel", businessResponse.getErrorMsg() + businessResponse.getErrorMsg());
            }

            // Unlike the other dots, this one is stored and reported with code 16 on every
            // success, whether or not the value changed.
            public void onPersonalTabSuccess(BusinessResponse businessResponse, Boolean aBoolean, String requestIdentity) {
                PreferenceHelper.set("personal_tab_has_new", aBoolean.booleanValue());
                resultSuccess(16, aBoolean);
            }
        });

        business.getMessageHasNew(new Business.ResultListener<MessageHasNew>() {

            @Override
            public void onFailure(BusinessResponse businessResponse, MessageHasNew messageHasNew, String s) {
                onMessageFailure(businessResponse, messageHasNew, s);
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, MessageHasNew messageHasNew, String s) {
                onMessageSuccess(businessResponse, messageHasNew, s);
            }

            // A null result is ignored, and the previously stored flags stay in place.
            public void onMessageSuccess(BusinessResponse businessResponse, MessageHasNew messageHasNew, String requestIdentity) {
                if (null != messageHasNew) {
                    // The three categories are kept separately for onMenuBeanCreated but reported
                    // as one OR. For example, alarm false, family true and notification false
                    // report code 17 with true.
                    boolean hasNew = messageHasNew.isAlarm() || messageHasNew.isFamily() || messageHasNew.isNotification();
                    PreferenceHelper.set("message_alarm_has_new", messageHasNew.isAlarm());
                    PreferenceHelper.set("message_family_has_new", messageHasNew.isFamily());
                    PreferenceHelper.set("message_notification_has_new", messageHasNew.isNotification());
                    resultSuccess(17, hasNew);
                }


            }

            // A failed message query changes nothing, so the old per-category flags remain.
            public void onMessageFailure(BusinessResponse businessResponse, MessageHasNew messageHasNew, String requestIdentity) {

            }

        });

        // The feedback service is looked up at run time. When it is absent, the feedback flag is
        // not refreshed and keeps whatever was stored before.
        FeedbackService service = (FeedbackService) ServiceLocator.getInstance().findService(FeedbackService.class.getName());
        if (null != service) {
            service.getUnreadFeedback(new Business.ResultListener<Boolean>() {

                @Override
                public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                    onFeedbackFailure(businessResponse, aBoolean, s);
                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                    onFeedbackSuccess(businessResponse, aBoolean, s);
                }

                // The unread count is parsed from the response's result string, not taken from the
                // Boolean argument. It shares code 17 with the message query.
                public void onFeedbackSuccess(BusinessResponse businessResponse, Boolean aBoolean, String requestIdentity) {
                    if (!TextUtils.isEmpty(businessResponse.getResult())) {
                        try {
                            int size = Integer.parseInt(businessResponse.getResult());
                            // Code 17 is sent only when the flag changes. For example, "3" with a
                            // stored false sets true and reports true, and "3" with a stored true
                            // does nothing.
                            if (size > 0 && !PreferenceHelper.getBoolean("message_feedback_new", false)) {
                                PreferenceHelper.set("message_feedback_new",
                                        true);
                                resultSuccess(17, true);
                            } else if (size == 0 && PreferenceHelper.getBoolean("message_feedback_new", false)) {
                                PreferenceHelper.set("message_feedback_new",
                                        false);
                                resultSuccess(17, false);
                            }
                        } catch (Exception e) {
                            // a non-numeric count leaves the red dot unchanged
                        }
                    }

                }

                // A failed feedback query leaves the stored flag unchanged.
                public void onFeedbackFailure(BusinessResponse businessResponse, Boolean aBoolean, String requestIdentity) {

                }
            });
        }
    }

    /**
     * Each inner list is one section, and the sections appear in this order: avatar, rate,
     * message, help, setting, more. A section may be empty when its link configuration hides every
     * entry. Passing this makes each entry go through onMenuBeanCreated.
     */
    @Override
    public ArrayList<MenuBean> getMenuList() {
        List<List<IMenuBean>> allMenus = new ArrayList<>();

        allMenus.add(buildAvatarMenus());
        allMenus.add(buildRateMenus());
        allMenus.add(buildMessageMenus());
        allMenus.add(buildHelpMenus());
        allMenus.add(buildSettingMenus());
        allMenus.add(buildMoreMenus());
        // The unchecked cast relies on MenuUtils.toMenuBeans returning an ArrayList whose items
        // are MenuBean instances.
        return (ArrayList) MenuUtils.toMenuBeans(allMenus, this);
    }

    /**
     * Fetches the integration list fresh on every call rather than reading anything initData
     * stored. isAlexaClick picks which integration is linked.
     */
    @Override
    public void linkVoiceAssistant(boolean isAlexaClick) {

        business.getThirdIntegrations(new Business.ResultListener<ArrayList<ThirdIntegrationBean>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<ThirdIntegrationBean> thirdIntegrationBeans, String s) {
                onVoiceSupportFailure(businessResponse, thirdIntegrationBeans, s);
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<ThirdIntegrationBean> thirdIntegrationBeans, String s) {
                onVoiceSupportSuccess(businessResponse, thirdIntegrationBeans, s);
            }

            // On failure the loading dialog is dismissed and the server's error message is shown
            // as a toast through mContext.
            public void onVoiceSupportFailure(BusinessResponse businessResponse, ArrayList<ThirdIntegrationBean> thirdIntegrationBeans, String requestIdentity) {
                LoadingDialogHelper.dismissLoading();
                ToastHelper.showToast(mContext, businessResponse.getErrorMsg());
            }

            public void onVoiceSupportSuccess(BusinessResponse businessResponse, ArrayList<ThirdIntegrationBean> thirdIntegrationBeans, String requestIdentity) {
                ThirdIntegrationBean amazonBean = null;
                ThirdIntegrationBean googleBean = null;
                // If the list holds two beans with the same key, the last one wins. A missing key
                // leaves that bean null, and the bind method then returns without opening
                // anything.
                // A null list, as initData also takes it, leaves both beans null.
                for (ThirdIntegrationBean bean : thirdIntegrationBeans != null ? thirdIntegrationBeans : new ArrayList<ThirdIntegrationBean>()) {
                    if ("ECHO_SUPPORT".equals(bean.getAttributeKey())) {
                        amazonBean = bean;
                    }
                    if ("GOOGLE_HOME_SUPPORT".equals(bean.getAttributeKey())) {
                        googleBean = bean;
                    }
                }
                // Only the flow for the clicked assistant runs, and the other assistant's bean is
                // discarded.
                if (isAlexaClick) {
                    bindAlexa(amazonBean);
                } else {
                    bindGoogleHome(googleBean);
                }
                // The bind flows continue asynchronously and call hideLoading themselves when
                // their own callbacks fire. Dismissing here happens right after they start.
                LoadingDialogHelper.dismissLoading();
            }
        });
    }

    /**
     * A null bean means the integration list had no GOOGLE_HOME_SUPPORT entry, and nothing is
     * opened.
     */
    private void bindGoogleHome(ThirdIntegrationBean thirdBean) {
        if (thirdBean == null) {
            return;
        }
        GoogleFlipService googleFlipService = (GoogleFlipService) GoogleServiceLocator.getInstance().findService(GoogleFlipService.class.getName());

        // onSuccess carries the deep-link state, and onFailure falls back to the integration's
        // web page. A null link bean only hides the loading dialog and opens nothing.
        googleFlipService.getDpLink(new ITuyaGoogleFlipDpLink() {
            @Override
            public void onSuccess(GoogleDpLinkBean googleDpLinkBean) {
                LoadingDialogHelper.hideLoading();
                if (null != googleDpLinkBean) {
                    if (googleDpLinkBean.isSupportDeepLink()) {
                        // Both branches need deep-link support and pass the integration URL as
                        // "other_link". The bound case also passes the skill name and navigates to
                        // the bind route; the unbound case navigates to the unbind route.
                        if (googleDpLinkBean.isBind()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("dp_link", googleDpLinkBean.getLinkUrl());
                            bundle.putString("other_link", thirdBean.getUrl());
                            bundle.putString("skill", googleDpLinkBean.getSkillName());
                            // Casting mContext to Activity requires this model to have been built
                            // with an Activity context. The same holds for every navigation and
                            // web-page call here.
                            RouterHelper.navigate((Activity) mContext, "tuyaSmart://bind_google", bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("dp_link", googleDpLinkBean.getLinkUrl());
                            bundle.putString("other_link", thirdBean.getUrl());
                            RouterHelper.navigate((Activity) mContext, "tuyaSmart://unbind_google", bundle);
                        }

                    } else {
                        // Without deep-link support, the integration's own URL opens in the web
                        // route.
                        openWebPage((Activity) mContext, thirdBean.getUrl());
                    }
                }
            }

            @Override
            public void onFailure() {
                LoadingDialogHelper.hideLoading();
                openWebPage((Activity) mContext, thirdBean.getUrl());
            }
        });

    }

    /**
     * A null bean means no ECHO_SUPPORT entry was found, so nothing happens.
     */
    private void bindAlexa(ThirdIntegrationBean thirdBean) {
        if (null == thirdBean) {
            return;
        }
        final ITuyaAmazonLogin amazonLogin = AmazonLoginHelper.getAmazonLogin();
        // When no Amazon login implementation is available, no support check is made and nothing
        // is opened.
        if (null != amazonLogin) {
            amazonLogin.checkAlexaSupport((Activity) mContext, new ITuyaAlexaSupport() {
                @Override
                public void onResult(boolean isSupport) {
                    // The loading dialog is hidden before either branch, so it closes whether
                    // linking or the web fallback follows.
                    LoadingDialogHelper.hideLoading();
                    if (isSupport) {
                        // The statistics service is optional, and a missing one only skips the
                        // event. Account linking still proceeds.
                        StatService statService = (StatService) ServiceLocator.getInstance().findService(StatService.class.getName());
                        if (null != statService) {
                            statService.event("84dd2aead73558e6501eee6a32b6c5e1");
                        }
                        // Account linking receives the integration URL and its remark. When Alexa
                        // is unsupported, the URL is opened as a web page instead.
                        amazonLogin.linkAccount((Activity) mContext, thirdBean.getUrl(), thirdBean.getRemark());
                    } else {
                        openWebPage((Activity) mContext, thirdBean.getUrl());
                    }
                }
            });
        }
    }

    /**
     * Called by MenuUtils once per entry. The checks run in sequence and a later one can overwrite
     * an earlier setting. For example, the message-center entry has both the big-message icon and
     * the "message" tag, so its red dot ends up coming from the three stored message flags, not
     * from RedDotHelper.
     */
    @Override
    public void onMenuBeanCreated(MenuBean menuBean, IMenuBean bean) {
        // Keyed on the icon name. Any entry with this icon gets the profile-phone event, unless a
        // later click or tag match replaces it.
        if ("personal_me_verify".equals(bean.getIcon())) {
            menuBean.setEventName("event_profile_phone");
        }

        // analytics event for each clickable menu entry
        if (null != bean.getClick()) {
            // Click values not listed here, such as "rate", "shop" or "alexaalexa", get no event
            // name from this switch.
            switch (bean.getClick()) {
                case "family":
                    menuBean.setEventName("12CcnbbvnPSaJjkkhgLba");
                    break;
                case "message":
                    menuBean.setEventName("4OvyEdiLK9KUNq1AQiHZM");
                    break;
                case "help_center":
                    menuBean.setEventName("3d3afeb5377d0eb737f1bbb164f76ec4");
                    break;
                case "scan":
                    menuBean.setEventName("5f41264617d4e0abbe955c91be405b15");
                    break;
                case "more_service":
                    menuBean.setEventName("4VzodLLDpFRLVXFuMflAJ");
                    break;
                case "setting":
                    menuBean.setEventName("4Hvstmb44rDapaK1nprXT");
                    break;
            }
        }

        if ("personal_icon_big_message".equals(bean.getIcon())) {
            menuBean.setNeedShowRedDot(RedDotHelper.hasRedDot("message_has_new"));
        }
        // A "taste" tag sets the experience event and overrides any event chosen from the click
        // value above.
        if (!TextUtils.isEmpty(bean.getTag())) {
            if ("taste".equals(bean.getTag())) {
                switch (bean.getTag()) {
                    case "taste":
                        menuBean.setEventName("event_experience_in_person_center");
                        break;
                    case "scan":
                        menuBean.setEventName("event_scan_enter");
                        break;
                }
            }
        }
        // Reads the same three flags that refreshRedDots stores from the message query. With no
        // query done yet, all default to false and no dot shows.
        if ("message".equals(bean.getTag())) {
            boolean isShowMessageRedPoint = PreferenceHelper.getBoolean("message_alarm_has_new", false)
                    || PreferenceHelper.getBoolean("message_family_has_new", false)
                    || PreferenceHelper.getBoolean("message_notification_has_new", false);
            menuBean.setNeedShowRedDot(isShowMessageRedPoint);
        }
        // This red dot reads the feedback flag that refreshRedDots() stores from the feedback count.
        if ("personal_icon_big_help_center".equals(bean.getIcon())) {
            boolean isFeedbackNew = PreferenceHelper.getBoolean("message_feedback_new", false);
            menuBean.setNeedShowRedDot(isFeedbackNew);
        }
    }

    /**
     * Builds the last section. Family, help, order, scan, FAQ, feedback and setting entries depend
     * on link beans, resource flags, the mall service or the SDK level. Alexa, Google, manual,
     * shop and product-info entries are added unconditionally, in that order.
     */
    private List<IMenuBean> buildMoreMenus() {
        List<IMenuBean> moreMenus = new ArrayList<>();
        LinkBean familyLinkBean = LinkManager.getLinkBean("family_manager", LinkUrlHelper.buildLink("family_manage"));
        // Hidden when the link configuration for "family_manager" says not to show it. The same
        // link also gates the family entry in buildRateMenus, so both appear or neither does.
        if (familyLinkBean.isShow()) {
            IMenuBean familyMenu = new IMenuBean();
            familyMenu.setTitle(ServiceLocator.getAppContext().getString(R.string.family_manage));
            familyMenu.setClick("family");
            familyMenu.setIcon("personal_icon_big_family");
            familyMenu.setIconResId(R.drawable.personal_icon_family);
            familyMenu.setBigIconResId(R.drawable.personal_icon_big_family);
            familyMenu.setTarget(familyLinkBean.getLink());
            familyMenu.setItemContentDesc(ServiceLocator.getAppContext().getString(R.string.auto_test_me_family));
            moreMenus.add(familyMenu);
        }

        Context context = ServiceLocator.getAppContext();

        boolean needMenuFaq = context.getResources().getBoolean(R.bool.is_about_menu_faq_need);
        boolean needSupportScan = context.getResources().getBoolean(R.bool.is_scan_support);
        context.getResources().getBoolean(R.bool.is_mall_support_self);
        // The help center needs Lollipop or later and a shown link. FAQ and feedback below need an
        // older SDK, so a device gets either help or the older pair, never both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && LinkManager.getLinkBean("help_center", LinkUrlHelper.buildLink("helpCenter")).isShow()) {
            IMenuBean help = new IMenuBean();
            help.setTitle(context.getString(R.string.help_center));
            help.setClick("help_center");
            help.setIconResId(R.drawable.personal_icon_helpcenter);
            help.setIcon("personal_icon_big_help_center");
            help.setTarget("FAQ");
            help.setBigIconResId(R.drawable.personal_icon_big_help_center);
            help.setItemContentDesc(context.getString(R.string.auto_test_me_help));
            moreMenus.add(help);
        }
        TuyaMallService service = (TuyaMallService) ServiceLocator.getService(TuyaMallService.class.getName());
        // The order entry needs a mall service that supports the mall and has a non-empty
        // user-center URL. That URL becomes the target.
        if (null != service && service.isSupportMall() && !TextUtils.isEmpty(service.getMallUserCenterUrl())){
            IMenuBean order = new IMenuBean();
            order.setTitle(context.getString(R.string.ty_profile_myorder));
            order.setClick("order");
            order.setIconResId(R.drawable.personal_icon_mall);
            order.setTarget(service.getMallUserCenterUrl());
            moreMenus.add(order);
        }
        // Scan needs both the resource flag and a shown "scan" link. Its target is the link bean's
        // link, not the default built here.
        if (needSupportScan) {
            LinkBean scanLinkBean = LinkManager.getLinkBean("scan", LinkUrlHelper.buildLink("scan?extra_source_from=1"));
            if (scanLinkBean.isShow()) {
                IMenuBean scan = new IMenuBean();
                scan.setTitle(context.getString(R.string.ty_profile_scan));
                scan.setClick("scan");
                scan.setIcon("personal_icon_big_scan");
                scan.setIconResId(R.drawable.personal_icon_big_scan);
                scan.setBigIconResId(R.drawable.personal_icon_big_scan);
                scan.setTag("scan");
                scan.setTarget(scanLinkBean.getLink());
                scan.setItemContentDesc(context.getString(R.string.auto_test_me_scan));
                moreMenus.add(scan);
            }

        }
        // Unlike buildHelpMenus, this reads is_about_menu_faq_need directly from resources,
        // without a FeatureSwitch override.
        if (needMenuFaq && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            IMenuBean faq = new IMenuBean();
            faq.setTitle(ServiceLocator.getAppContext().getString(R.string.feedback_faq));
            faq.setClick("1");
            faq.setIcon("ty_about_help");
            faq.setIconResId(R.drawable.personal_icon_helpcenter);
            faq.setNeedToken("0");
            faq.setTarget("FAQ");
            faq.setItemContentDesc(context.getString(R.string.auto_test_me_problem));
            moreMenus.add(faq);
        }
        // Feedback here depends only on the SDK level, not on needMenuFaq.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            IMenuBean feedback = new IMenuBean();
            feedback.setTitle(context.getString(R.string.menu_title_feed_back));
            feedback.setClick("feedback");
            feedback.setIconResId(R.drawable.personal_icon_helpcenter);
            feedback.setIcon("ty_feedback_icon");
            feedback.setTarget("FAQ");
            feedback.setItemContentDesc(context.getString(R.string.auto_test_me_feedback));
            moreMenus.add(feedback);
        }
        // The same "setting" link also gates buildSettingMenus, so a shown link puts a setting
        // entry in both sections.
        LinkBean settingLinkBean = LinkManager.getLinkBean("setting", LinkUrlHelper.buildLink("setting"));
        if (settingLinkBean.isShow()) {
            IMenuBean setting = new IMenuBean();
            setting.setTitle(ServiceLocator.getAppContext().getString(R.string.activity_title_setting));
            setting.setClick("setting");
            setting.setIconResId(R.drawable.personal_icon_setting);
            setting.setTarget(settingLinkBean.getLink());
            setting.setItemContentDesc(ServiceLocator.getAppContext().getString(R.string.auto_test_me_set));
            moreMenus.add(setting);
        }

        // These fixed entries carry plain keywords as targets and tags rather than link URLs.
        // Their click values match no case in onMenuBeanCreated, so they get no event name.
        IMenuBean alexa = new IMenuBean();
        alexa.setTitle(ServiceLocator.getAppContext().getString(R.string.usercenter_connect_jasco_alexa));
        alexa.setClick("alexaalexa");
        alexa.setIcon("personal_icon_big_family");
        alexa.setIconResId(R.drawable.personal_icon_alexa);
        alexa.setBigIconResId(R.drawable.personal_icon_big_family);
        alexa.setTarget("alexa");
        alexa.setTag("alexa");
        alexa.setItemContentDesc(ServiceLocator.getAppContext().getString(R.string.auto_test_me_family));
        moreMenus.add(alexa);

        IMenuBean flip = new IMenuBean();
        flip.setTitle(ServiceLocator.getAppContext().getString(R.string.usercenter_connect_google));
        flip.setClick("flip");
        flip.setIcon("personal_icon_big_family");
        flip.setIconResId(R.drawable.personal_icon_flip);
        flip.setBigIconResId(R.drawable.personal_icon_big_family);
        flip.setTarget("flip");
        flip.setTag("flip");
        flip.setItemContentDesc(ServiceLocator.getAppContext().getString(R.string.auto_test_me_family));
        moreMenus.add(flip);

        IMenuBean manual = new IMenuBean();
        manual.setTitle(ServiceLocator.getAppContext().getString(R.string.usercenter_user_manual_video));
        manual.setClick("manual");
        manual.setIcon("personal_icon_big_family");
        manual.setIconResId(R.drawable.personal_center_icon_manual);
        manual.setBigIconResId(R.drawable.personal_icon_big_family);
        manual.setTarget("manual");
        manual.setTag("manual");
        manual.setItemContentDesc(ServiceLocator.getAppContext().getString(R.string.auto_test_me_manual));
        moreMenus.add(manual);

        IMenuBean shop = new IMenuBean();
        // The shop title is chosen by the running app's package name. Every other field of the
        // entry is the same for any package.
        if ("com.enbrighten.smart".equals(context.getPackageName())) {
            shop.setTitle(ServiceLocator.getAppContext().getString(R.string.usercenter_shop_product));
        } else if ("com.UltraPro.smart".equals(context.getPackageName())) {
            shop.setTitle(ServiceLocator.getAppContext().getString(R.string.usercenter_shop_product_UltraPro));
        }
        shop.setClick("shop");
        shop.setIcon("personal_icon_big_family");
        shop.setIconResId(R.drawable.personal_center_shop);
        shop.setBigIconResId(R.drawable.personal_icon_big_family);
        shop.setTarget("shop");
        shop.setTag("shop");
        shop.setItemContentDesc(ServiceLocator.getAppContext().getString(R.string.auto_test_me_shop));
        moreMenus.add(shop);

        IMenuBean fcc = new IMenuBean();
        fcc.setTitle(ServiceLocator.getAppContext().getString(R.string.usercenter_product_info));
        fcc.setClick("fcc");
        fcc.setIcon("personal_icon_big_family");
        fcc.setIconResId(R.drawable.personal_center_icon_product);
        fcc.setBigIconResId(R.drawable.personal_icon_big_family);
        fcc.setTarget("fcc");
        fcc.setTag("fcc");
        fcc.setItemContentDesc(ServiceLocator.getAppContext().getString(R.string.auto_test_me_fcc));
        moreMenus.add(fcc);


        return moreMenus;
    }

    /**
     * The rate entry always comes first. A family entry with tag "family" follows only when the
     * family_manager link is shown.
     */
    private List<IMenuBean> buildRateMenus() {
        List<IMenuBean> rateMenus = new ArrayList<>();
        IMenuBean rate = new IMenuBean();
        rate.setTitle(ServiceLocator.getAppContext().getString(R.string.rate_us));
        rate.setTarget("rate");
        rate.setTag("rate");
        rate.setClick("rate");
        rate.setIcon("personal_icon_big_family");
        rate.setIconResId(R.drawable.personal_center_icon_rate);
        rate.setTarget("rate");
        rate.setItemContentDesc(ServiceLocator.getAppContext().getString(R.string.auto_test_me_family));
        rateMenus.add(rate);
        LinkBean familyLinkBean = LinkManager.getLinkBean("family_manager", LinkUrlHelper.buildLink("family_manage"));
        if (familyLinkBean.isShow()) {
            IMenuBean familyMenu = new IMenuBean();
            familyMenu.setTitle(ServiceLocator.getAppContext().getString(R.string.family_manage));
            familyMenu.setClick("family");
            familyMenu.setIcon("personal_icon_big_family");
            familyMenu.setTag("family");
            familyMenu.setIconResId(R.drawable.personal_icon_family);
            familyMenu.setBigIconResId(R.drawable.personal_icon_big_family);
            familyMenu.setTarget(familyLinkBean.getLink());
            familyMenu.setItemContentDesc(ServiceLocator.getAppContext().getString(R.string.auto_test_me_family));
            rateMenus.add(familyMenu);
        }

        return rateMenus;
    }

    /**
     * Has at most one entry. It is empty when the message_center link is hidden, and the section
     * is still added to the menu.
     */
    private List<IMenuBean> buildMessageMenus() {
        List<IMenuBean> messageMenus = new ArrayList<>();
        LinkBean messageCenterLinkBean = LinkManager.getLinkBean("message_center", LinkUrlHelper.buildLink("messageCenter"));
        if (messageCenterLinkBean.isShow()) {
            IMenuBean message = new IMenuBean();
            message.setTitle(ServiceLocator.getAppContext().getString(R.string.message_center));
            message.setIcon("personal_icon_big_message");
            message.setClick("message");
            message.setTag("message");
            message.setIconResId(R.drawable.personal_icon_message);
            message.setBigIconResId(R.drawable.personal_icon_big_message);
            message.setTarget(messageCenterLinkBean.getLink());
            message.setItemContentDesc(ServiceLocator.getAppContext().getString(R.string.auto_test_me_info));
            messageMenus.add(message);
        }

        return messageMenus;
    }

    private List<IMenuBean> buildHelpMenus() {
        List<IMenuBean> helpMenus = new ArrayList<>();
        // FeatureSwitch may override the resource default. When the result is false, all three
        // entries are skipped and the section is empty.
        boolean needMenuFaq = FeatureSwitch.getBoolean("is_about_menu_faq_need", ServiceLocator.getAppContext().getResources().getBoolean(R.bool.is_about_menu_faq_need));
        // On Lollipop or later only the help-center entry can appear. The FAQ and feedback entries
        // below cover older SDKs and share the help drawable.
        if (needMenuFaq && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                LinkManager.getLinkBean("help_center", LinkUrlHelper.buildLink("helpCenter")).isShow()) {
            IMenuBean help = new IMenuBean();
            help.setTitle(ServiceLocator.getAppContext().getString(R.string.help_center));
            help.setClick("help_center");
            help.setTag("help");
            help.setTarget("FAQ");
            help.setIconResId(R.drawable.personal_icon_helpcenter);
            help.setIcon("personal_icon_big_help_center");
            help.setBigIconResId(R.drawable.personal_icon_big_help_center);
            help.setItemContentDesc(ServiceLocator.getAppContext().getString(R.string.auto_test_me_help));
            helpMenus.add(help);
        }
        if (needMenuFaq && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            IMenuBean faq = new IMenuBean();
            faq.setTitle(ServiceLocator.getAppContext().getString(R.string.feedback_faq));
            faq.setClick("1");
            faq.setIcon("ty_about_help");
            faq.setTag("help");
            faq.setIconResId(R.drawable.personal_icon_helpcenter);
            faq.setNeedToken("0");
            faq.setTarget("FAQ");
            faq.setItemContentDesc(ServiceLocator.getAppContext().getString(R.string.auto_test_me_problem));
            helpMenus.add(faq);
        }
        if (needMenuFaq && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            IMenuBean feedback = new IMenuBean();
            feedback.setTitle(ServiceLocator.getAppContext().getString(R.string.menu_title_feed_back));
            feedback.setClick("1");
            feedback.setIconResId(R.drawable.personal_icon_helpcenter);
            feedback.setIcon("ty_feedback_icon");
            feedback.setTarget("FAQ");
            feedback.setItemContentDesc(ServiceLocator.getAppContext().getString(R.string.auto_test_me_feedback));
            helpMenus.add(feedback);
        }
        return helpMenus;
    }

    /**
     * Static, so it reads only global state through ServiceLocator and LinkManager. It can be
     * called without a model instance.
     */
    public static List<IMenuBean> buildSettingMenus() {
        List<IMenuBean> settingMenus = new ArrayList<>();
        LinkBean settingLinkBean = LinkManager.getLinkBean("setting", LinkUrlHelper.buildLink("setting"));
        if (settingLinkBean.isShow()) {
            IMenuBean setting = new IMenuBean();
            setting.setTitle(ServiceLocator.getAppContext().getString(R.string.activity_title_setting));
            setting.setClick("setting");
            setting.setTag("setting");
            setting.setIconResId(R.drawable.personal_icon_setting);
            setting.setTarget(settingLinkBean.getLink());
            setting.setItemContentDesc(ServiceLocator.getAppContext().getString(R.string.auto_test_me_set));
            settingMenus.add(setting);
        }
        return settingMenus;
    }

    /**
     * Always returns exactly one entry, which has no title or icon and carries only click, tag and
     * content description.
     */
    public static List<IMenuBean> buildAvatarMenus() {
        List<IMenuBean> avatarMenus = new ArrayList<>();
        IMenuBean avatarMenu = new IMenuBean();
        avatarMenu.setClick("avatar");
        avatarMenu.setTag("avatar");
        avatarMenu.setItemContentDesc(ServiceLocator.getAppContext().getString(R.string.auto_test_user_info));
        avatarMenus.add(avatarMenu);
        return avatarMenus;
    }


    /**
     * Only the business object is released. Listeners already handed to other services are not
     * touched here.
     */
    @Override
    public void onDestroy() {
        this.business.onDestroy();
    }

    /**
     * Opens the URL through the "tuyaweb" route, passing it under the bundle key "Uri". The Google
     * and Alexa fallbacks both go through this method.
     */
    public void openWebPage(Activity activity, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("Uri", url);
        RouterHelper.execute(RouterHelper.createUrlBuilder(activity, "tuyaweb", bundle));
    }
}
