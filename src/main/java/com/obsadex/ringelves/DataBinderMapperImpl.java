/*
 * Maps layout resources to their data binding classes, so a tagged root view becomes the matching
 * BindingImpl object. A static SparseIntArray turns each R.layout id into a local number from 1 to
 * 222. getDataBinder switches on that number, compares the view's tag with a fixed
 * "layout/<name>_0" string, and constructs the binding; it throws when the tag is missing or
 * different. getLayoutId runs the reverse path, from tag to R.layout id, through a lazily built
 * HashMap. convertBrIdToString names variable ids, and collectDependencies returns three other
 * mappers. The tables and the switch must list the same layouts with matching ids and tags.
 */
package com.obsadex.ringelves;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obsadex.ringelves.databinding.ActivityAboutBindingImpl;
import com.obsadex.ringelves.databinding.ActivityAccountSetBindingImpl;
import com.obsadex.ringelves.databinding.ActivityBindMobileBindingImpl;
import com.obsadex.ringelves.databinding.ActivityCallPreviewBindingImpl;
import com.obsadex.ringelves.databinding.ActivityCheckMobileBindingImpl;
import com.obsadex.ringelves.databinding.ActivityCheckPermissionBindingImpl;
import com.obsadex.ringelves.databinding.ActivityClassifyBindingImpl;
import com.obsadex.ringelves.databinding.ActivityClassifyNewDetailBindingImpl;
import com.obsadex.ringelves.databinding.ActivityCtRingBindingImpl;
import com.obsadex.ringelves.databinding.ActivityCurrentRingBindingImpl;
import com.obsadex.ringelves.databinding.ActivityDistrictSceneDetailsBindingImpl;
import com.obsadex.ringelves.databinding.ActivityDownloadRingBindingImpl;
import com.obsadex.ringelves.databinding.ActivityEditorSongSheetBindingImpl;
import com.obsadex.ringelves.databinding.ActivityFavoriteBindingImpl;
import com.obsadex.ringelves.databinding.ActivityFeedbackBindingImpl;
import com.obsadex.ringelves.databinding.ActivityFindRankingListBindingImpl;
import com.obsadex.ringelves.databinding.ActivityFragmentContainerBindingImpl;
import com.obsadex.ringelves.databinding.ActivityFreeRankingListBindingImpl;
import com.obsadex.ringelves.databinding.ActivityFreeRingtonesRankListBindingImpl;
import com.obsadex.ringelves.databinding.ActivityFreeTodayGasPriceBindingImpl;
import com.obsadex.ringelves.databinding.ActivityFrontSplashBindingImpl;
import com.obsadex.ringelves.databinding.ActivityHomeBannerBindingImpl;
import com.obsadex.ringelves.databinding.ActivityHomeRankingBindingImpl;
import com.obsadex.ringelves.databinding.ActivityHotBindingImpl;
import com.obsadex.ringelves.databinding.ActivityHotSingerBindingImpl;
import com.obsadex.ringelves.databinding.ActivityHotSingerListBindingImpl;
import com.obsadex.ringelves.databinding.ActivityKnowledgeDetailBindingImpl;
import com.obsadex.ringelves.databinding.ActivityLoanBindingImpl;
import com.obsadex.ringelves.databinding.ActivityLoanNewBindingImpl;
import com.obsadex.ringelves.databinding.ActivityLoanResultBindingImpl;
import com.obsadex.ringelves.databinding.ActivityLocalityBillBindingImpl;
import com.obsadex.ringelves.databinding.ActivityLogOffBindingImpl;
import com.obsadex.ringelves.databinding.ActivityLoginBindingImpl;
import com.obsadex.ringelves.databinding.ActivityMainBindingImpl;
import com.obsadex.ringelves.databinding.ActivityMyBillBindingImpl;
import com.obsadex.ringelves.databinding.ActivityPermissionGuideBindingImpl;
import com.obsadex.ringelves.databinding.ActivityPermissionGuideNewBindingImpl;
import com.obsadex.ringelves.databinding.ActivityPersonBindingImpl;
import com.obsadex.ringelves.databinding.ActivityPlayLocalMusicBindingImpl;
import com.obsadex.ringelves.databinding.ActivityPlayMusicBindingImpl;
import com.obsadex.ringelves.databinding.ActivityRankDetailBindingImpl;
import com.obsadex.ringelves.databinding.ActivityRankXreeBindingImpl;
import com.obsadex.ringelves.databinding.ActivityRankingListBindingImpl;
import com.obsadex.ringelves.databinding.ActivityRecentlyRingBindingImpl;
import com.obsadex.ringelves.databinding.ActivityRedPacketBindingImpl;
import com.obsadex.ringelves.databinding.ActivityRedPacketRuleBindingImpl;
import com.obsadex.ringelves.databinding.ActivitySceneDetailsBindingImpl;
import com.obsadex.ringelves.databinding.ActivitySearchBindingImpl;
import com.obsadex.ringelves.databinding.ActivitySetBindingImpl;
import com.obsadex.ringelves.databinding.ActivitySetPasswordBindingImpl;
import com.obsadex.ringelves.databinding.ActivitySetVideoRingelvesBindingImpl;
import com.obsadex.ringelves.databinding.ActivitySetWallpagerBindingImpl;
import com.obsadex.ringelves.databinding.ActivitySingerDetailsBindingImpl;
import com.obsadex.ringelves.databinding.ActivitySingerWorksBindingImpl;
import com.obsadex.ringelves.databinding.ActivitySmsLoginBindingImpl;
import com.obsadex.ringelves.databinding.ActivitySongListBindingImpl;
import com.obsadex.ringelves.databinding.ActivitySongSheetBindingImpl;
import com.obsadex.ringelves.databinding.ActivitySplashBindingImpl;
import com.obsadex.ringelves.databinding.ActivityTeenageBindingImpl;
import com.obsadex.ringelves.databinding.ActivityTeenageFilmBindingImpl;
import com.obsadex.ringelves.databinding.ActivityTeenageLockScreenBindingImpl;
import com.obsadex.ringelves.databinding.ActivityTeenagePasswordBindingImpl;
import com.obsadex.ringelves.databinding.ActivityTikTokBindingImpl;
import com.obsadex.ringelves.databinding.ActivityTopRankingListBindingImpl;
import com.obsadex.ringelves.databinding.ActivityTranslateBindingImpl;
import com.obsadex.ringelves.databinding.ActivityUsuallyRingBindingImpl;
import com.obsadex.ringelves.databinding.ActivityVipBindingImpl;
import com.obsadex.ringelves.databinding.ActivityWebviewBindingImpl;
import com.obsadex.ringelves.databinding.ActivityZipCodeBindingImpl;
import com.obsadex.ringelves.databinding.BannerImageNumBindingImpl;
import com.obsadex.ringelves.databinding.BannerImageThemeBindingImpl;
import com.obsadex.ringelves.databinding.CommonEmptyLayoutBindingImpl;
import com.obsadex.ringelves.databinding.DialogAgreementMemberBindingImpl;
import com.obsadex.ringelves.databinding.DialogAgreementStrictModeBindingImpl;
import com.obsadex.ringelves.databinding.DialogAvatarBindingImpl;
import com.obsadex.ringelves.databinding.DialogCommonListBindingImpl;
import com.obsadex.ringelves.databinding.DialogCommonUpdateInfoBindingImpl;
import com.obsadex.ringelves.databinding.DialogContactUsBindingImpl;
import com.obsadex.ringelves.databinding.DialogCreateRingBellBindingImpl;
import com.obsadex.ringelves.databinding.DialogDeleteRingBillBindingImpl;
import com.obsadex.ringelves.databinding.DialogDeleteSearchHistoryBindingImpl;
import com.obsadex.ringelves.databinding.DialogDownloadSuccessBindingImpl;
import com.obsadex.ringelves.databinding.DialogFeedbackSuccessBindingImpl;
import com.obsadex.ringelves.databinding.DialogLogoffBindingImpl;
import com.obsadex.ringelves.databinding.DialogLogoutBindingImpl;
import com.obsadex.ringelves.databinding.DialogModifyBirthdayBindingImpl;
import com.obsadex.ringelves.databinding.DialogModifyConstellationBindingImpl;
import com.obsadex.ringelves.databinding.DialogModifyGenderBottomBindingImpl;
import com.obsadex.ringelves.databinding.DialogModifyRingBillNameBindingImpl;
import com.obsadex.ringelves.databinding.DialogModifySexBindingImpl;
import com.obsadex.ringelves.databinding.DialogNicknameBindingImpl;
import com.obsadex.ringelves.databinding.DialogPermissionTipsBindingImpl;
import com.obsadex.ringelves.databinding.DialogRejectPermissionTipsBindingImpl;
import com.obsadex.ringelves.databinding.DialogSexBindingImpl;
import com.obsadex.ringelves.databinding.DialogShareBindingImpl;
import com.obsadex.ringelves.databinding.DialogYinsiConfirmBindingImpl;
import com.obsadex.ringelves.databinding.DialogYinsiNewBindingImpl;
import com.obsadex.ringelves.databinding.DialogYinsiNewDiffBindingImpl;
import com.obsadex.ringelves.databinding.FlowItemLayoutBindingImpl;
import com.obsadex.ringelves.databinding.FragmentBottomBarBindingImpl;
import com.obsadex.ringelves.databinding.FragmentBottomDiffBarBindingImpl;
import com.obsadex.ringelves.databinding.FragmentCallVideoBindingImpl;
import com.obsadex.ringelves.databinding.FragmentCallVideoVpBindingImpl;
import com.obsadex.ringelves.databinding.FragmentClassifyBindingImpl;
import com.obsadex.ringelves.databinding.FragmentClassifyNewBindingImpl;
import com.obsadex.ringelves.databinding.FragmentCrbtBindingImpl;
import com.obsadex.ringelves.databinding.FragmentCtRingBindingImpl;
import com.obsadex.ringelves.databinding.FragmentDemoBindingImpl;
import com.obsadex.ringelves.databinding.FragmentDialogContactPermissionsBindingImpl;
import com.obsadex.ringelves.databinding.FragmentDialogRingBillBindingImpl;
import com.obsadex.ringelves.databinding.FragmentDialogRingListBindingImpl;
import com.obsadex.ringelves.databinding.FragmentDialogSetChargeSingBindingImpl;
import com.obsadex.ringelves.databinding.FragmentDialogSetChargeSingSuccessBindingImpl;
import com.obsadex.ringelves.databinding.FragmentDialogSetMoreBindingImpl;
import com.obsadex.ringelves.databinding.FragmentDialogSetRingBindingImpl;
import com.obsadex.ringelves.databinding.FragmentDialogSetTimerBindingImpl;
import com.obsadex.ringelves.databinding.FragmentDistrictBindingImpl;
import com.obsadex.ringelves.databinding.FragmentDistrictSceneBindingImpl;
import com.obsadex.ringelves.databinding.FragmentDistrictSingerBindingImpl;
import com.obsadex.ringelves.databinding.FragmentFavoriteRingBindingImpl;
import com.obsadex.ringelves.databinding.FragmentFavoriteVideoBindingImpl;
import com.obsadex.ringelves.databinding.FragmentFindBindingImpl;
import com.obsadex.ringelves.databinding.FragmentFreeRingCalendarBindingImpl;
import com.obsadex.ringelves.databinding.FragmentFreeRingtonesHomeBindingImpl;
import com.obsadex.ringelves.databinding.FragmentFreeRingtonesMineBindingImpl;
import com.obsadex.ringelves.databinding.FragmentFreeRingtonesRankBindingImpl;
import com.obsadex.ringelves.databinding.FragmentFreeTabRankingBindingImpl;
import com.obsadex.ringelves.databinding.FragmentFreeringCrbtBindingImpl;
import com.obsadex.ringelves.databinding.FragmentHomeBindingImpl;
import com.obsadex.ringelves.databinding.FragmentHomeCtBindingImpl;
import com.obsadex.ringelves.databinding.FragmentHomeDiffBindingImpl;
import com.obsadex.ringelves.databinding.FragmentHomeFreeBindingImpl;
import com.obsadex.ringelves.databinding.FragmentHomePopularBindingImpl;
import com.obsadex.ringelves.databinding.FragmentHomeVpBindingImpl;
import com.obsadex.ringelves.databinding.FragmentHomeXreeBindingImpl;
import com.obsadex.ringelves.databinding.FragmentHotFeatureBindingImpl;
import com.obsadex.ringelves.databinding.FragmentKnowledgeBindingImpl;
import com.obsadex.ringelves.databinding.FragmentLanguageBindingImpl;
import com.obsadex.ringelves.databinding.FragmentLoanMeshworkkyesBindingImpl;
import com.obsadex.ringelves.databinding.FragmentLocalMusicBindingImpl;
import com.obsadex.ringelves.databinding.FragmentMineBindingImpl;
import com.obsadex.ringelves.databinding.FragmentMusicBindingImpl;
import com.obsadex.ringelves.databinding.FragmentMyToolBindingImpl;
import com.obsadex.ringelves.databinding.FragmentRankBindingImpl;
import com.obsadex.ringelves.databinding.FragmentRankListBindingImpl;
import com.obsadex.ringelves.databinding.FragmentRankingBindingImpl;
import com.obsadex.ringelves.databinding.FragmentRankingFreeBindingImpl;
import com.obsadex.ringelves.databinding.FragmentRankingFreeThemeBindingImpl;
import com.obsadex.ringelves.databinding.FragmentRecyclerBindingImpl;
import com.obsadex.ringelves.databinding.FragmentRingBillBindingImpl;
import com.obsadex.ringelves.databinding.FragmentRingSheetPopularBindingImpl;
import com.obsadex.ringelves.databinding.FragmentSearchBindingImpl;
import com.obsadex.ringelves.databinding.FragmentSearchRecommendBindingImpl;
import com.obsadex.ringelves.databinding.FragmentSearchResultBindingImpl;
import com.obsadex.ringelves.databinding.FragmentSearchRingBindingImpl;
import com.obsadex.ringelves.databinding.FragmentSearchVideoBindingImpl;
import com.obsadex.ringelves.databinding.FragmentShowRankBindingImpl;
import com.obsadex.ringelves.databinding.FragmentSingerBindingImpl;
import com.obsadex.ringelves.databinding.FragmentTabToolsBindingImpl;
import com.obsadex.ringelves.databinding.FragmentTabWeatherBindingImpl;
import com.obsadex.ringelves.databinding.FragmentThemeBindingImpl;
import com.obsadex.ringelves.databinding.FragmentTiktokBindingImpl;
import com.obsadex.ringelves.databinding.FragmentTopClassifyBindingImpl;
import com.obsadex.ringelves.databinding.FragmentVideoBindingImpl;
import com.obsadex.ringelves.databinding.FragmentVideoRingtoneListBindingImpl;
import com.obsadex.ringelves.databinding.FragmentVideoRingtoneListDetailBindingImpl;
import com.obsadex.ringelves.databinding.FragmentXreeRingBindingImpl;
import com.obsadex.ringelves.databinding.HeadViewHomeFragmentBindingImpl;
import com.obsadex.ringelves.databinding.HomeTabLayoutBindingImpl;
import com.obsadex.ringelves.databinding.IncludeSplashLayoutLoadingBindingImpl;
import com.obsadex.ringelves.databinding.IncludeTitleBarBindingImpl;
import com.obsadex.ringelves.databinding.IncludeTitleBarWhiteBindingImpl;
import com.obsadex.ringelves.databinding.ItemAgreementBindingImpl;
import com.obsadex.ringelves.databinding.ItemBellListBindingImpl;
import com.obsadex.ringelves.databinding.ItemCallVideoBindingImpl;
import com.obsadex.ringelves.databinding.ItemCurrentRingBindingImpl;
import com.obsadex.ringelves.databinding.ItemFavoriteVideoBindingImpl;
import com.obsadex.ringelves.databinding.ItemFeatureClassifyBindingImpl;
import com.obsadex.ringelves.databinding.ItemFindMusicBindingImpl;
import com.obsadex.ringelves.databinding.ItemFindRankingBindingImpl;
import com.obsadex.ringelves.databinding.ItemFindRankingLayoutBindingImpl;
import com.obsadex.ringelves.databinding.ItemFreeHomeVpLayoutBindingImpl;
import com.obsadex.ringelves.databinding.ItemFreeHotBindingImpl;
import com.obsadex.ringelves.databinding.ItemFreeHotTabBindingImpl;
import com.obsadex.ringelves.databinding.ItemHomeFragmentBindingImpl;
import com.obsadex.ringelves.databinding.ItemHomeItemTagLayoutBindingImpl;
import com.obsadex.ringelves.databinding.ItemHomeTopLayoutBindingImpl;
import com.obsadex.ringelves.databinding.ItemHomeVpLayoutBindingImpl;
import com.obsadex.ringelves.databinding.ItemLanguageBindingImpl;
import com.obsadex.ringelves.databinding.ItemLocalLayoutBindingImpl;
import com.obsadex.ringelves.databinding.ItemLocalRingBindingImpl;
import com.obsadex.ringelves.databinding.ItemMineVipBindingImpl;
import com.obsadex.ringelves.databinding.ItemMoreSheetBindingImpl;
import com.obsadex.ringelves.databinding.ItemMusicTemplateBindingImpl;
import com.obsadex.ringelves.databinding.ItemRankingMusicBindingImpl;
import com.obsadex.ringelves.databinding.ItemRankingTypeBindingImpl;
import com.obsadex.ringelves.databinding.ItemRecentlyRingBindingImpl;
import com.obsadex.ringelves.databinding.ItemRingBellBindingImpl;
import com.obsadex.ringelves.databinding.ItemRingListBindingImpl;
import com.obsadex.ringelves.databinding.ItemSceneLayoutBindingImpl;
import com.obsadex.ringelves.databinding.ItemSearchDiscoveredBindingImpl;
import com.obsadex.ringelves.databinding.ItemSearchRingBindingImpl;
import com.obsadex.ringelves.databinding.ItemSearchVideoBindingImpl;
import com.obsadex.ringelves.databinding.ItemSetChargeSingBindingImpl;
import com.obsadex.ringelves.databinding.ItemSetTimerBindingImpl;
import com.obsadex.ringelves.databinding.ItemSimpleListTextBindingImpl;
import com.obsadex.ringelves.databinding.ItemSingerBindingImpl;
import com.obsadex.ringelves.databinding.ItemSingerLabelBindingImpl;
import com.obsadex.ringelves.databinding.ItemSingerLayoutBindingImpl;
import com.obsadex.ringelves.databinding.ItemSongSheetBindingImpl;
import com.obsadex.ringelves.databinding.ItemTagBindingImpl;
import com.obsadex.ringelves.databinding.ItemThemeBindingImpl;
import com.obsadex.ringelves.databinding.ItemThemeSelectSecondBindingImpl;
import com.obsadex.ringelves.databinding.ItemTopClassifyBindingImpl;
import com.obsadex.ringelves.databinding.ItemVipBindingImpl;
import com.obsadex.ringelves.databinding.LayoutListEmptyViewBindingImpl;
import com.obsadex.ringelves.databinding.MoreBottomSheetDialogBindingImpl;
import com.obsadex.ringelves.databinding.PlayBottomSheetDialogBindingImpl;
import com.obsadex.ringelves.databinding.PopupwindowEditRingBillBindingImpl;
import com.obsadex.ringelves.databinding.PopupwindowEditRingSheetBindingImpl;
import com.obsadex.ringelves.databinding.SetIncomeCallVideoBottomSheetDialogBindingImpl;
import com.obsadex.ringelves.databinding.TabHomeTitleBindingImpl;
import com.xnxzm.xreeringtone.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no instance state. Both lookup tables are static and filled once, so every instance
 * answers the same way and its methods can be called in any order. Each layout it knows must
 * appear in four places that agree: a LAYOUT_ constant, a put into INTERNAL_LAYOUT_ID_LOOKUP, a
 * case in the single-view getDataBinder, and a key in InnerLayoutIdLookup. Leaving out the put
 * makes getDataBinder return null for that layout. Leaving out the key makes getLayoutId return 0
 * for its tag. A case string that differs from the key makes the tag check throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get answers 0 for an id it does not hold, and
   * getDataBinder treats 0 as "not one of these layouts". A constant equal to 0 would make its
   * layout unreachable. The 222 values follow the alphabetical order of the layout names, but the
   * lookups only need them to be distinct and positive. They are private, so no code outside this
   * class depends on the exact numbers.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTSET = 2;

  private static final int LAYOUT_ACTIVITYBINDMOBILE = 3;

  private static final int LAYOUT_ACTIVITYCALLPREVIEW = 4;

  private static final int LAYOUT_ACTIVITYCHECKMOBILE = 5;

  private static final int LAYOUT_ACTIVITYCHECKPERMISSION = 6;

  private static final int LAYOUT_ACTIVITYCLASSIFY = 7;

  private static final int LAYOUT_ACTIVITYCLASSIFYNEWDETAIL = 8;

  private static final int LAYOUT_ACTIVITYCTRING = 9;

  private static final int LAYOUT_ACTIVITYCURRENTRING = 10;

  private static final int LAYOUT_ACTIVITYDISTRICTSCENEDETAILS = 11;

  private static final int LAYOUT_ACTIVITYDOWNLOADRING = 12;

  private static final int LAYOUT_ACTIVITYEDITORSONGSHEET = 13;

  private static final int LAYOUT_ACTIVITYFAVORITE = 14;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 15;

  private static final int LAYOUT_ACTIVITYFINDRANKINGLIST = 16;

  private static final int LAYOUT_ACTIVITYFRAGMENTCONTAINER = 17;

  private static final int LAYOUT_ACTIVITYFREERANKINGLIST = 18;

  private static final int LAYOUT_ACTIVITYFREERINGTONESRANKLIST = 19;

  private static final int LAYOUT_ACTIVITYFREETODAYGASPRICE = 20;

  private static final int LAYOUT_ACTIVITYFRONTSPLASH = 21;

  private static final int LAYOUT_ACTIVITYHOMEBANNER = 22;

  private static final int LAYOUT_ACTIVITYHOMERANKING = 23;

  private static final int LAYOUT_ACTIVITYHOT = 24;

  private static final int LAYOUT_ACTIVITYHOTSINGER = 25;

  private static final int LAYOUT_ACTIVITYHOTSINGERLIST = 26;

  private static final int LAYOUT_ACTIVITYKNOWLEDGEDETAIL = 27;

  private static final int LAYOUT_ACTIVITYLOAN = 28;

  private static final int LAYOUT_ACTIVITYLOANNEW = 29;

  private static final int LAYOUT_ACTIVITYLOANRESULT = 30;

  private static final int LAYOUT_ACTIVITYLOCALITYBILL = 31;

  /**
   * The constant names drop every underscore. LAYOUT_ACTIVITYLOGOFF stands for activity_log_off,
   * while LAYOUT_DIALOGLOGOFF (84) stands for dialog_logoff. When adding or editing an entry, take
   * the tag text and the error message text from the layout name itself, never by splitting the
   * constant name.
   */
  private static final int LAYOUT_ACTIVITYLOGOFF = 32;

  private static final int LAYOUT_ACTIVITYLOGIN = 33;

  /**
   * Number 34. Its layout id comes from com.cssq.base.R in both lookup tables, as do those of
   * LAYOUT_ACTIVITYREDPACKET (45) and LAYOUT_ACTIVITYREDPACKETRULE (46). Every other constant's
   * layout comes from the imported R. The binding classes for all three are still taken from this
   * package's databinding imports, so the class that gets built and the resource that identifies
   * the layout live in different packages.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 34;

  private static final int LAYOUT_ACTIVITYMYBILL = 35;

  private static final int LAYOUT_ACTIVITYPERMISSIONGUIDE = 36;

  private static final int LAYOUT_ACTIVITYPERMISSIONGUIDENEW = 37;

  private static final int LAYOUT_ACTIVITYPERSON = 38;

  private static final int LAYOUT_ACTIVITYPLAYLOCALMUSIC = 39;

  private static final int LAYOUT_ACTIVITYPLAYMUSIC = 40;

  private static final int LAYOUT_ACTIVITYRANKDETAIL = 41;

  private static final int LAYOUT_ACTIVITYRANKXREE = 42;

  private static final int LAYOUT_ACTIVITYRANKINGLIST = 43;

  private static final int LAYOUT_ACTIVITYRECENTLYRING = 44;

  private static final int LAYOUT_ACTIVITYREDPACKET = 45;

  private static final int LAYOUT_ACTIVITYREDPACKETRULE = 46;

  private static final int LAYOUT_ACTIVITYSCENEDETAILS = 47;

  private static final int LAYOUT_ACTIVITYSEARCH = 48;

  private static final int LAYOUT_ACTIVITYSET = 49;

  private static final int LAYOUT_ACTIVITYSETPASSWORD = 50;

  private static final int LAYOUT_ACTIVITYSETVIDEORINGELVES = 51;

  private static final int LAYOUT_ACTIVITYSETWALLPAGER = 52;

  private static final int LAYOUT_ACTIVITYSINGERDETAILS = 53;

  private static final int LAYOUT_ACTIVITYSINGERWORKS = 54;

  private static final int LAYOUT_ACTIVITYSMSLOGIN = 55;

  private static final int LAYOUT_ACTIVITYSONGLIST = 56;

  private static final int LAYOUT_ACTIVITYSONGSHEET = 57;

  private static final int LAYOUT_ACTIVITYSPLASH = 58;

  private static final int LAYOUT_ACTIVITYTEENAGE = 59;

  private static final int LAYOUT_ACTIVITYTEENAGEFILM = 60;

  private static final int LAYOUT_ACTIVITYTEENAGELOCKSCREEN = 61;

  private static final int LAYOUT_ACTIVITYTEENAGEPASSWORD = 62;

  /**
   * LAYOUT_ACTIVITYTIKTOK matches the layout activity_tik_tok, whereas LAYOUT_FRAGMENTTIKTOK (162)
   * matches fragment_tiktok with no inner underscore. The two tag strings tested in getDataBinder
   * differ in the same way, and so do the binding class names, ActivityTikTokBindingImpl and
   * FragmentTiktokBindingImpl.
   */
  private static final int LAYOUT_ACTIVITYTIKTOK = 63;

  private static final int LAYOUT_ACTIVITYTOPRANKINGLIST = 64;

  private static final int LAYOUT_ACTIVITYTRANSLATE = 65;

  private static final int LAYOUT_ACTIVITYUSUALLYRING = 66;

  private static final int LAYOUT_ACTIVITYVIP = 67;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 68;

  private static final int LAYOUT_ACTIVITYZIPCODE = 69;

  /**
   * Numbers 70 to 72 belong to layouts without the activity_ prefix: two banner_ layouts and
   * common_empty_layout. The count continues from 69 without a gap. Only the alphabetical position
   * of the names places them here; nothing in the lookups depends on the grouping.
   */
  private static final int LAYOUT_BANNERIMAGENUM = 70;

  private static final int LAYOUT_BANNERIMAGETHEME = 71;

  private static final int LAYOUT_COMMONEMPTYLAYOUT = 72;

  /**
   * Numbers 73 to 98 are the dialog_ layouts, again in alphabetical order. So dialog_logoff (84)
   * precedes dialog_logout (85), dialog_modify_ring_bill_name (89) precedes dialog_modify_sex
   * (90), and dialog_sex (94) precedes dialog_share (95).
   */
  private static final int LAYOUT_DIALOGAGREEMENTMEMBER = 73;

  private static final int LAYOUT_DIALOGAGREEMENTSTRICTMODE = 74;

  private static final int LAYOUT_DIALOGAVATAR = 75;

  private static final int LAYOUT_DIALOGCOMMONLIST = 76;

  private static final int LAYOUT_DIALOGCOMMONUPDATEINFO = 77;

  private static final int LAYOUT_DIALOGCONTACTUS = 78;

  private static final int LAYOUT_DIALOGCREATERINGBELL = 79;

  private static final int LAYOUT_DIALOGDELETERINGBILL = 80;

  private static final int LAYOUT_DIALOGDELETESEARCHHISTORY = 81;

  private static final int LAYOUT_DIALOGDOWNLOADSUCCESS = 82;

  private static final int LAYOUT_DIALOGFEEDBACKSUCCESS = 83;

  private static final int LAYOUT_DIALOGLOGOFF = 84;

  private static final int LAYOUT_DIALOGLOGOUT = 85;

  private static final int LAYOUT_DIALOGMODIFYBIRTHDAY = 86;

  private static final int LAYOUT_DIALOGMODIFYCONSTELLATION = 87;

  private static final int LAYOUT_DIALOGMODIFYGENDERBOTTOM = 88;

  private static final int LAYOUT_DIALOGMODIFYRINGBILLNAME = 89;

  private static final int LAYOUT_DIALOGMODIFYSEX = 90;

  private static final int LAYOUT_DIALOGNICKNAME = 91;

  private static final int LAYOUT_DIALOGPERMISSIONTIPS = 92;

  private static final int LAYOUT_DIALOGREJECTPERMISSIONTIPS = 93;

  private static final int LAYOUT_DIALOGSEX = 94;

  private static final int LAYOUT_DIALOGSHARE = 95;

  private static final int LAYOUT_DIALOGYINSICONFIRM = 96;

  private static final int LAYOUT_DIALOGYINSINEW = 97;

  private static final int LAYOUT_DIALOGYINSINEWDIFF = 98;

  /**
   * The single flow_item_layout entry sits between the dialog and fragment groups purely by
   * alphabetical position. It is handled exactly like its neighbours, with one put, one case and
   * one tag key.
   */
  private static final int LAYOUT_FLOWITEMLAYOUT = 99;

  /**
   * Numbers 100 to 167 are the fragment_ layouts. Names that share a prefix sort shortest first,
   * and an underscore sorts before a letter. That is why fragment_free_tab_ranking (127) comes
   * before fragment_freering_crbt (128), and fragment_rank (144) comes before fragment_rank_list
   * (145) and fragment_ranking (146).
   */
  private static final int LAYOUT_FRAGMENTBOTTOMBAR = 100;

  private static final int LAYOUT_FRAGMENTBOTTOMDIFFBAR = 101;

  private static final int LAYOUT_FRAGMENTCALLVIDEO = 102;

  private static final int LAYOUT_FRAGMENTCALLVIDEOVP = 103;

  private static final int LAYOUT_FRAGMENTCLASSIFY = 104;

  private static final int LAYOUT_FRAGMENTCLASSIFYNEW = 105;

  private static final int LAYOUT_FRAGMENTCRBT = 106;

  private static final int LAYOUT_FRAGMENTCTRING = 107;

  private static final int LAYOUT_FRAGMENTDEMO = 108;

  private static final int LAYOUT_FRAGMENTDIALOGCONTACTPERMISSIONS = 109;

  private static final int LAYOUT_FRAGMENTDIALOGRINGBILL = 110;

  private static final int LAYOUT_FRAGMENTDIALOGRINGLIST = 111;

  private static final int LAYOUT_FRAGMENTDIALOGSETCHARGESING = 112;

  private static final int LAYOUT_FRAGMENTDIALOGSETCHARGESINGSUCCESS = 113;

  private static final int LAYOUT_FRAGMENTDIALOGSETMORE = 114;

  private static final int LAYOUT_FRAGMENTDIALOGSETRING = 115;

  private static final int LAYOUT_FRAGMENTDIALOGSETTIMER = 116;

  private static final int LAYOUT_FRAGMENTDISTRICT = 117;

  private static final int LAYOUT_FRAGMENTDISTRICTSCENE = 118;

  private static final int LAYOUT_FRAGMENTDISTRICTSINGER = 119;

  private static final int LAYOUT_FRAGMENTFAVORITERING = 120;

  private static final int LAYOUT_FRAGMENTFAVORITEVIDEO = 121;

  private static final int LAYOUT_FRAGMENTFIND = 122;

  private static final int LAYOUT_FRAGMENTFREERINGCALENDAR = 123;

  private static final int LAYOUT_FRAGMENTFREERINGTONESHOME = 124;

  private static final int LAYOUT_FRAGMENTFREERINGTONESMINE = 125;

  private static final int LAYOUT_FRAGMENTFREERINGTONESRANK = 126;

  private static final int LAYOUT_FRAGMENTFREETABRANKING = 127;

  /**
   * Number 128 stands for fragment_freering_crbt, with no underscore between free and ring. The
   * numbers 123 to 127 just before it all belong to names that continue free_ with an underscore,
   * which alphabetically sort earlier.
   */
  private static final int LAYOUT_FRAGMENTFREERINGCRBT = 128;

  private static final int LAYOUT_FRAGMENTHOME = 129;

  private static final int LAYOUT_FRAGMENTHOMECT = 130;

  private static final int LAYOUT_FRAGMENTHOMEDIFF = 131;

  private static final int LAYOUT_FRAGMENTHOMEFREE = 132;

  private static final int LAYOUT_FRAGMENTHOMEPOPULAR = 133;

  private static final int LAYOUT_FRAGMENTHOMEVP = 134;

  private static final int LAYOUT_FRAGMENTHOMEXREE = 135;

  private static final int LAYOUT_FRAGMENTHOTFEATURE = 136;

  private static final int LAYOUT_FRAGMENTKNOWLEDGE = 137;

  private static final int LAYOUT_FRAGMENTLANGUAGE = 138;

  private static final int LAYOUT_FRAGMENTLOANMESHWORKKYES = 139;

  private static final int LAYOUT_FRAGMENTLOCALMUSIC = 140;

  private static final int LAYOUT_FRAGMENTMINE = 141;

  private static final int LAYOUT_FRAGMENTMUSIC = 142;

  private static final int LAYOUT_FRAGMENTMYTOOL = 143;

  private static final int LAYOUT_FRAGMENTRANK = 144;

  private static final int LAYOUT_FRAGMENTRANKLIST = 145;

  private static final int LAYOUT_FRAGMENTRANKING = 146;

  private static final int LAYOUT_FRAGMENTRANKINGFREE = 147;

  private static final int LAYOUT_FRAGMENTRANKINGFREETHEME = 148;

  private static final int LAYOUT_FRAGMENTRECYCLER = 149;

  private static final int LAYOUT_FRAGMENTRINGBILL = 150;

  private static final int LAYOUT_FRAGMENTRINGSHEETPOPULAR = 151;

  private static final int LAYOUT_FRAGMENTSEARCH = 152;

  private static final int LAYOUT_FRAGMENTSEARCHRECOMMEND = 153;

  private static final int LAYOUT_FRAGMENTSEARCHRESULT = 154;

  private static final int LAYOUT_FRAGMENTSEARCHRING = 155;

  private static final int LAYOUT_FRAGMENTSEARCHVIDEO = 156;

  private static final int LAYOUT_FRAGMENTSHOWRANK = 157;

  private static final int LAYOUT_FRAGMENTSINGER = 158;

  private static final int LAYOUT_FRAGMENTTABTOOLS = 159;

  private static final int LAYOUT_FRAGMENTTABWEATHER = 160;

  private static final int LAYOUT_FRAGMENTTHEME = 161;

  private static final int LAYOUT_FRAGMENTTIKTOK = 162;

  private static final int LAYOUT_FRAGMENTTOPCLASSIFY = 163;

  private static final int LAYOUT_FRAGMENTVIDEO = 164;

  private static final int LAYOUT_FRAGMENTVIDEORINGTONELIST = 165;

  private static final int LAYOUT_FRAGMENTVIDEORINGTONELISTDETAIL = 166;

  private static final int LAYOUT_FRAGMENTXREERING = 167;

  /**
   * Numbers 168 to 172 cover head_view_home_fragment, home_tab_layout and the three include_
   * layouts. They share the single numbering used for the screens, so a binding for an included
   * layout is looked up through the same table and the same switch as any other.
   */
  private static final int LAYOUT_HEADVIEWHOMEFRAGMENT = 168;

  private static final int LAYOUT_HOMETABLAYOUT = 169;

  private static final int LAYOUT_INCLUDESPLASHLAYOUTLOADING = 170;

  private static final int LAYOUT_INCLUDETITLEBAR = 171;

  private static final int LAYOUT_INCLUDETITLEBARWHITE = 172;

  /**
   * Numbers 173 to 215 are the item_ layouts. The singer entries show the ordering rule at work:
   * item_singer (207), item_singer_label (208), then item_singer_layout (209), because "lab" sorts
   * before "lay".
   */
  private static final int LAYOUT_ITEMAGREEMENT = 173;

  private static final int LAYOUT_ITEMBELLLIST = 174;

  private static final int LAYOUT_ITEMCALLVIDEO = 175;

  private static final int LAYOUT_ITEMCURRENTRING = 176;

  private static final int LAYOUT_ITEMFAVORITEVIDEO = 177;

  private static final int LAYOUT_ITEMFEATURECLASSIFY = 178;

  private static final int LAYOUT_ITEMFINDMUSIC = 179;

  private static final int LAYOUT_ITEMFINDRANKING = 180;

  private static final int LAYOUT_ITEMFINDRANKINGLAYOUT = 181;

  private static final int LAYOUT_ITEMFREEHOMEVPLAYOUT = 182;

  private static final int LAYOUT_ITEMFREEHOT = 183;

  private static final int LAYOUT_ITEMFREEHOTTAB = 184;

  private static final int LAYOUT_ITEMHOMEFRAGMENT = 185;

  private static final int LAYOUT_ITEMHOMEITEMTAGLAYOUT = 186;

  private static final int LAYOUT_ITEMHOMETOPLAYOUT = 187;

  private static final int LAYOUT_ITEMHOMEVPLAYOUT = 188;

  private static final int LAYOUT_ITEMLANGUAGE = 189;

  private static final int LAYOUT_ITEMLOCALLAYOUT = 190;

  private static final int LAYOUT_ITEMLOCALRING = 191;

  private static final int LAYOUT_ITEMMINEVIP = 192;

  private static final int LAYOUT_ITEMMORESHEET = 193;

  private static final int LAYOUT_ITEMMUSICTEMPLATE = 194;

  private static final int LAYOUT_ITEMRANKINGMUSIC = 195;

  private static final int LAYOUT_ITEMRANKINGTYPE = 196;

  private static final int LAYOUT_ITEMRECENTLYRING = 197;

  private static final int LAYOUT_ITEMRINGBELL = 198;

  private static final int LAYOUT_ITEMRINGLIST = 199;

  private static final int LAYOUT_ITEMSCENELAYOUT = 200;

  private static final int LAYOUT_ITEMSEARCHDISCOVERED = 201;

  private static final int LAYOUT_ITEMSEARCHRING = 202;

  private static final int LAYOUT_ITEMSEARCHVIDEO = 203;

  private static final int LAYOUT_ITEMSETCHARGESING = 204;

  private static final int LAYOUT_ITEMSETTIMER = 205;

  private static final int LAYOUT_ITEMSIMPLELISTTEXT = 206;

  private static final int LAYOUT_ITEMSINGER = 207;

  private static final int LAYOUT_ITEMSINGERLABEL = 208;

  private static final int LAYOUT_ITEMSINGERLAYOUT = 209;

  private static final int LAYOUT_ITEMSONGSHEET = 210;

  private static final int LAYOUT_ITEMTAG = 211;

  private static final int LAYOUT_ITEMTHEME = 212;

  private static final int LAYOUT_ITEMTHEMESELECTSECOND = 213;

  private static final int LAYOUT_ITEMTOPCLASSIFY = 214;

  private static final int LAYOUT_ITEMVIP = 215;

  /**
   * The last seven numbers, 216 to 222, go to the remaining layouts whose names start with
   * layout_, more_, play_, popupwindow_ (two of them), set_ and tab_.
   */
  private static final int LAYOUT_LAYOUTLISTEMPTYVIEW = 216;

  private static final int LAYOUT_MOREBOTTOMSHEETDIALOG = 217;

  private static final int LAYOUT_PLAYBOTTOMSHEETDIALOG = 218;

  private static final int LAYOUT_POPUPWINDOWEDITRINGBILL = 219;

  private static final int LAYOUT_POPUPWINDOWEDITRINGSHEET = 220;

  private static final int LAYOUT_SETINCOMECALLVIDEOBOTTOMSHEETDIALOG = 221;

  /**
   * 222 is both the highest number and the number of layouts, and it matches the initial
   * capacities given to INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys. Adding a layout
   * needs a new distinct positive number here, plus the matching put, case and tag key. Raising
   * the capacities keeps them in line with the count but is not needed for correctness, since both
   * collections grow on demand.
   */
  private static final int LAYOUT_TABHOMETITLE = 222;

  /**
   * Turns an R.layout id into the local number above, so getDataBinder can switch on these
   * compile-time constants rather than on resource ids, whose values come from the R classes and
   * are not fixed in this class. 222 is only an initial capacity. The static initializer fills the
   * table when the class is initialized, before any method here can run, and it is only read
   * afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(222);

  static {
    // Each put pairs one R.layout id with its local number. A missing line makes getDataBinder
    // return null for that layout. Two lines with the same R.layout id would keep only the later
    // number, because put replaces the value of an existing key. Example: after this line,
    // INTERNAL_LAYOUT_ID_LOOKUP.get(R.layout.activity_about) answers 1, and getDataBinder takes
    // the case labelled LAYOUT_ACTIVITYABOUT.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_set, LAYOUT_ACTIVITYACCOUNTSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_mobile, LAYOUT_ACTIVITYBINDMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_call_preview, LAYOUT_ACTIVITYCALLPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_mobile, LAYOUT_ACTIVITYCHECKMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_permission, LAYOUT_ACTIVITYCHECKPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_classify, LAYOUT_ACTIVITYCLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_classify_new_detail, LAYOUT_ACTIVITYCLASSIFYNEWDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ct_ring, LAYOUT_ACTIVITYCTRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_current_ring, LAYOUT_ACTIVITYCURRENTRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_district_scene_details, LAYOUT_ACTIVITYDISTRICTSCENEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_download_ring, LAYOUT_ACTIVITYDOWNLOADRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_editor_song_sheet, LAYOUT_ACTIVITYEDITORSONGSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_favorite, LAYOUT_ACTIVITYFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_find_ranking_list, LAYOUT_ACTIVITYFINDRANKINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fragment_container, LAYOUT_ACTIVITYFRAGMENTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_free_ranking_list, LAYOUT_ACTIVITYFREERANKINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_free_ringtones_rank_list, LAYOUT_ACTIVITYFREERINGTONESRANKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_free_today_gas_price, LAYOUT_ACTIVITYFREETODAYGASPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_front_splash, LAYOUT_ACTIVITYFRONTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_banner, LAYOUT_ACTIVITYHOMEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_ranking, LAYOUT_ACTIVITYHOMERANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hot, LAYOUT_ACTIVITYHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hot_singer, LAYOUT_ACTIVITYHOTSINGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hot_singer_list, LAYOUT_ACTIVITYHOTSINGERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_knowledge_detail, LAYOUT_ACTIVITYKNOWLEDGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loan, LAYOUT_ACTIVITYLOAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loan_new, LAYOUT_ACTIVITYLOANNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loan_result, LAYOUT_ACTIVITYLOANRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_locality_bill, LAYOUT_ACTIVITYLOCALITYBILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_log_off, LAYOUT_ACTIVITYLOGOFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    // activity_main is read from com.cssq.base.R, not the imported R. InnerLayoutIdLookup maps
    // "layout/activity_main_0" to this same field, so getLayoutId and getDataBinder agree on the
    // id for this layout. Changing one side without the other would send the id getLayoutId
    // returns to a null result here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cssq.base.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_bill, LAYOUT_ACTIVITYMYBILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission_guide, LAYOUT_ACTIVITYPERMISSIONGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission_guide_new, LAYOUT_ACTIVITYPERMISSIONGUIDENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_person, LAYOUT_ACTIVITYPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_play_local_music, LAYOUT_ACTIVITYPLAYLOCALMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_play_music, LAYOUT_ACTIVITYPLAYMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rank_detail, LAYOUT_ACTIVITYRANKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rank_xree, LAYOUT_ACTIVITYRANKXREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ranking_list, LAYOUT_ACTIVITYRANKINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recently_ring, LAYOUT_ACTIVITYRECENTLYRING);
    // Both red packet layouts also come from com.cssq.base.R, and InnerLayoutIdLookup uses the
    // same two fields for their tags. If the source R changes here but not there, the
    // tag-to-id-to-binding round trip breaks.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cssq.base.R.layout.activity_red_packet, LAYOUT_ACTIVITYREDPACKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cssq.base.R.layout.activity_red_packet_rule, LAYOUT_ACTIVITYREDPACKETRULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scene_details, LAYOUT_ACTIVITYSCENEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set, LAYOUT_ACTIVITYSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_password, LAYOUT_ACTIVITYSETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_video_ringelves, LAYOUT_ACTIVITYSETVIDEORINGELVES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_wallpager, LAYOUT_ACTIVITYSETWALLPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_singer_details, LAYOUT_ACTIVITYSINGERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_singer_works, LAYOUT_ACTIVITYSINGERWORKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sms_login, LAYOUT_ACTIVITYSMSLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_song_list, LAYOUT_ACTIVITYSONGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_song_sheet, LAYOUT_ACTIVITYSONGSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teenage, LAYOUT_ACTIVITYTEENAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teenage_film, LAYOUT_ACTIVITYTEENAGEFILM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teenage_lock_screen, LAYOUT_ACTIVITYTEENAGELOCKSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teenage_password, LAYOUT_ACTIVITYTEENAGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tik_tok, LAYOUT_ACTIVITYTIKTOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_top_ranking_list, LAYOUT_ACTIVITYTOPRANKINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_translate, LAYOUT_ACTIVITYTRANSLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_usually_ring, LAYOUT_ACTIVITYUSUALLYRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip, LAYOUT_ACTIVITYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_zip_code, LAYOUT_ACTIVITYZIPCODE);
    // Insertion order does not matter. SparseIntArray keeps its keys sorted and finds them by
    // binary search, so the put lines could be reordered freely as long as each id keeps its
    // number. Example: R.layout.banner_image_num answers 70 wherever this line stands.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_image_num, LAYOUT_BANNERIMAGENUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_image_theme, LAYOUT_BANNERIMAGETHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_empty_layout, LAYOUT_COMMONEMPTYLAYOUT);
    // The dialog layouts, 73 to 98, follow. Each number must be the one its case in getDataBinder
    // uses, because the constant is the only link between this line and the binding class that
    // gets built. Pairing R.layout.dialog_avatar with LAYOUT_DIALOGSHARE, for instance, would send
    // avatar views into the share case, where the tag check would then throw.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_agreement_member, LAYOUT_DIALOGAGREEMENTMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_agreement_strict_mode, LAYOUT_DIALOGAGREEMENTSTRICTMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_avatar, LAYOUT_DIALOGAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_list, LAYOUT_DIALOGCOMMONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_update_info, LAYOUT_DIALOGCOMMONUPDATEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_contact_us, LAYOUT_DIALOGCONTACTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_create_ring_bell, LAYOUT_DIALOGCREATERINGBELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_ring_bill, LAYOUT_DIALOGDELETERINGBILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_search_history, LAYOUT_DIALOGDELETESEARCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_download_success, LAYOUT_DIALOGDOWNLOADSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_feedback_success, LAYOUT_DIALOGFEEDBACKSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_logoff, LAYOUT_DIALOGLOGOFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_logout, LAYOUT_DIALOGLOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_modify_birthday, LAYOUT_DIALOGMODIFYBIRTHDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_modify_constellation, LAYOUT_DIALOGMODIFYCONSTELLATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_modify_gender_bottom, LAYOUT_DIALOGMODIFYGENDERBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_modify_ring_bill_name, LAYOUT_DIALOGMODIFYRINGBILLNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_modify_sex, LAYOUT_DIALOGMODIFYSEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_nickname, LAYOUT_DIALOGNICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission_tips, LAYOUT_DIALOGPERMISSIONTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reject_permission_tips, LAYOUT_DIALOGREJECTPERMISSIONTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sex, LAYOUT_DIALOGSEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share, LAYOUT_DIALOGSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_yinsi_confirm, LAYOUT_DIALOGYINSICONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_yinsi_new, LAYOUT_DIALOGYINSINEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_yinsi_new_diff, LAYOUT_DIALOGYINSINEWDIFF);
    // flow_item_layout takes number 99, alone between the dialogs and the fragments.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_item_layout, LAYOUT_FLOWITEMLAYOUT);
    // The fragment_ layouts, 100 to 167, are registered from here. Like every other line, they
    // depend on the R.layout field existing. Removing a layout resource therefore means deleting
    // its put, its case, its import and its tag key together, or the class stops compiling.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_bar, LAYOUT_FRAGMENTBOTTOMBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_diff_bar, LAYOUT_FRAGMENTBOTTOMDIFFBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_call_video, LAYOUT_FRAGMENTCALLVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_call_video_vp, LAYOUT_FRAGMENTCALLVIDEOVP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_classify, LAYOUT_FRAGMENTCLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_classify_new, LAYOUT_FRAGMENTCLASSIFYNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_crbt, LAYOUT_FRAGMENTCRBT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ct_ring, LAYOUT_FRAGMENTCTRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_demo, LAYOUT_FRAGMENTDEMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_contact_permissions, LAYOUT_FRAGMENTDIALOGCONTACTPERMISSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_ring_bill, LAYOUT_FRAGMENTDIALOGRINGBILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_ring_list, LAYOUT_FRAGMENTDIALOGRINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_set_charge_sing, LAYOUT_FRAGMENTDIALOGSETCHARGESING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_set_charge_sing_success, LAYOUT_FRAGMENTDIALOGSETCHARGESINGSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_set_more, LAYOUT_FRAGMENTDIALOGSETMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_set_ring, LAYOUT_FRAGMENTDIALOGSETRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_set_timer, LAYOUT_FRAGMENTDIALOGSETTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_district, LAYOUT_FRAGMENTDISTRICT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_district_scene, LAYOUT_FRAGMENTDISTRICTSCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_district_singer, LAYOUT_FRAGMENTDISTRICTSINGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favorite_ring, LAYOUT_FRAGMENTFAVORITERING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favorite_video, LAYOUT_FRAGMENTFAVORITEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find, LAYOUT_FRAGMENTFIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_free_ring_calendar, LAYOUT_FRAGMENTFREERINGCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_free_ringtones_home, LAYOUT_FRAGMENTFREERINGTONESHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_free_ringtones_mine, LAYOUT_FRAGMENTFREERINGTONESMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_free_ringtones_rank, LAYOUT_FRAGMENTFREERINGTONESRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_free_tab_ranking, LAYOUT_FRAGMENTFREETABRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_freering_crbt, LAYOUT_FRAGMENTFREERINGCRBT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_ct, LAYOUT_FRAGMENTHOMECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_diff, LAYOUT_FRAGMENTHOMEDIFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_free, LAYOUT_FRAGMENTHOMEFREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_popular, LAYOUT_FRAGMENTHOMEPOPULAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_vp, LAYOUT_FRAGMENTHOMEVP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_xree, LAYOUT_FRAGMENTHOMEXREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hot_feature, LAYOUT_FRAGMENTHOTFEATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_knowledge, LAYOUT_FRAGMENTKNOWLEDGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_language, LAYOUT_FRAGMENTLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loan_meshworkkyes, LAYOUT_FRAGMENTLOANMESHWORKKYES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_local_music, LAYOUT_FRAGMENTLOCALMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_music, LAYOUT_FRAGMENTMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_tool, LAYOUT_FRAGMENTMYTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rank, LAYOUT_FRAGMENTRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rank_list, LAYOUT_FRAGMENTRANKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ranking, LAYOUT_FRAGMENTRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ranking_free, LAYOUT_FRAGMENTRANKINGFREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ranking_free_theme, LAYOUT_FRAGMENTRANKINGFREETHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recycler, LAYOUT_FRAGMENTRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ring_bill, LAYOUT_FRAGMENTRINGBILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ring_sheet_popular, LAYOUT_FRAGMENTRINGSHEETPOPULAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_recommend, LAYOUT_FRAGMENTSEARCHRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_result, LAYOUT_FRAGMENTSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_ring, LAYOUT_FRAGMENTSEARCHRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_video, LAYOUT_FRAGMENTSEARCHVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_show_rank, LAYOUT_FRAGMENTSHOWRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_singer, LAYOUT_FRAGMENTSINGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_tools, LAYOUT_FRAGMENTTABTOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_weather, LAYOUT_FRAGMENTTABWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_theme, LAYOUT_FRAGMENTTHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tiktok, LAYOUT_FRAGMENTTIKTOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_top_classify, LAYOUT_FRAGMENTTOPCLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video, LAYOUT_FRAGMENTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_ringtone_list, LAYOUT_FRAGMENTVIDEORINGTONELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_ringtone_list_detail, LAYOUT_FRAGMENTVIDEORINGTONELISTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_xree_ring, LAYOUT_FRAGMENTXREERING);
    // The header, tab and include_ layouts take numbers 168 to 172. They are bound through the
    // same single-view path as the rest, since the View[] overload builds nothing for any id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.head_view_home_fragment, LAYOUT_HEADVIEWHOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_tab_layout, LAYOUT_HOMETABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_splash_layout_loading, LAYOUT_INCLUDESPLASHLAYOUTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_title_bar, LAYOUT_INCLUDETITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_title_bar_white, LAYOUT_INCLUDETITLEBARWHITE);
    // The item layouts, numbers 173 to 215, are registered from here. Together with the other
    // groups they make 222 puts, exactly the capacity given to the array.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_agreement, LAYOUT_ITEMAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bell_list, LAYOUT_ITEMBELLLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_call_video, LAYOUT_ITEMCALLVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_current_ring, LAYOUT_ITEMCURRENTRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_favorite_video, LAYOUT_ITEMFAVORITEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feature_classify, LAYOUT_ITEMFEATURECLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_find_music, LAYOUT_ITEMFINDMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_find_ranking, LAYOUT_ITEMFINDRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_find_ranking_layout, LAYOUT_ITEMFINDRANKINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_free_home_vp_layout, LAYOUT_ITEMFREEHOMEVPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_free_hot, LAYOUT_ITEMFREEHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_free_hot_tab, LAYOUT_ITEMFREEHOTTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_fragment, LAYOUT_ITEMHOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_item_tag_layout, LAYOUT_ITEMHOMEITEMTAGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_top_layout, LAYOUT_ITEMHOMETOPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_vp_layout, LAYOUT_ITEMHOMEVPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_language, LAYOUT_ITEMLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_local_layout, LAYOUT_ITEMLOCALLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_local_ring, LAYOUT_ITEMLOCALRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_vip, LAYOUT_ITEMMINEVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_more_sheet, LAYOUT_ITEMMORESHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_music_template, LAYOUT_ITEMMUSICTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ranking_music, LAYOUT_ITEMRANKINGMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ranking_type, LAYOUT_ITEMRANKINGTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recently_ring, LAYOUT_ITEMRECENTLYRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ring_bell, LAYOUT_ITEMRINGBELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ring_list, LAYOUT_ITEMRINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_scene_layout, LAYOUT_ITEMSCENELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_discovered, LAYOUT_ITEMSEARCHDISCOVERED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_ring, LAYOUT_ITEMSEARCHRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_video, LAYOUT_ITEMSEARCHVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_set_charge_sing, LAYOUT_ITEMSETCHARGESING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_set_timer, LAYOUT_ITEMSETTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_simple_list_text, LAYOUT_ITEMSIMPLELISTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_singer, LAYOUT_ITEMSINGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_singer_label, LAYOUT_ITEMSINGERLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_singer_layout, LAYOUT_ITEMSINGERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_song_sheet, LAYOUT_ITEMSONGSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tag, LAYOUT_ITEMTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_theme, LAYOUT_ITEMTHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_theme_select_second, LAYOUT_ITEMTHEMESELECTSECOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_top_classify, LAYOUT_ITEMTOPCLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip, LAYOUT_ITEMVIP);
    // The last group, 216 to 222, starts here with layout_list_empty_view. Note that this layout's
    // name itself begins with layout_, so its tag reads "layout/layout_list_empty_view_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_list_empty_view, LAYOUT_LAYOUTLISTEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_bottom_sheet_dialog, LAYOUT_MOREBOTTOMSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.play_bottom_sheet_dialog, LAYOUT_PLAYBOTTOMSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popupwindow_edit_ring_bill, LAYOUT_POPUPWINDOWEDITRINGBILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popupwindow_edit_ring_sheet, LAYOUT_POPUPWINDOWEDITRINGSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.set_income_call_video_bottom_sheet_dialog, LAYOUT_SETINCOMECALLVIDEOBOTTOMSHEETDIALOG);
    // The final put uses the highest number, 222. Once the static block ends, any value the table
    // can return is either 0 or one of the 222 case labels in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_home_title, LAYOUT_TABHOMETITLE);
  }

  /**
   * Single-view entry point. Its path runs from R.layout id to local number, from number to case,
   * then to the tag check and construction. An id not in the table returns null without reading
   * the view, so a null view only matters for known ids, where getTag throws NullPointerException.
   * A known id with an untagged view throws RuntimeException. A tag that differs from the expected
   * string throws IllegalArgumentException. Otherwise each call returns a new binding object, with
   * component and view handed unchanged to its constructor.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // get answers 0 for an id it does not hold, and no LAYOUT_ constant is 0, so 0 reliably means
    // "not one of these layouts". Example: R.layout.item_vip gives 215, R.layout.tab_home_title
    // gives 222, and an id that was never put gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every positive value this table can return is one of the 222 case labels, and each case
    // either returns or throws. So the return null at the end is reached only for unknown ids.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is recognised, so views of unknown layouts never need a
      // tag. It is typed Object because a View tag can hold any object; the cases below only
      // accept one String each.
      final Object tag = view.getTag();
      // A known layout whose root carries no tag has nothing to match against. It throws
      // RuntimeException rather than returning null, which keeps null reserved for ids outside
      // this mapper.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case tests one fixed string and either constructs that layout's binding class or
      // throws. No case falls through, because each block ends in return or throw, so exactly one
      // layout is considered per call. There is no default branch; unknown numbers cannot reach
      // the switch anyway.
      switch(localizedLayoutId) {
        // Example trace: R.layout.activity_about gives local number 1 and lands here. A view
        // tagged "layout/activity_about_0" yields new ActivityAboutBindingImpl(component, view). A
        // view tagged "layout/activity_hot_0" reaches the throw below with a message ending in
        // "Received: layout/activity_hot_0", even though that tag is valid for case 24. The id
        // decides the case, and the tag only confirms it.
        case  LAYOUT_ACTIVITYABOUT: {
          // The string literal is the receiver of equals, so a tag that is not a String, or a
          // String with other text, simply compares false and leads to the throw. No cast is made,
          // so no ClassCastException can occur. The comparison is exact and case-sensitive,
          // including the _0 suffix.
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          // The message embeds the received tag through string concatenation, which calls its
          // toString, so it shows exactly what the view carried. The tag cannot be null here,
          // because the null case was rejected before the switch.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTSET: {
          if ("layout/activity_account_set_0".equals(tag)) {
            return new ActivityAccountSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDMOBILE: {
          if ("layout/activity_bind_mobile_0".equals(tag)) {
            return new ActivityBindMobileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_mobile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCALLPREVIEW: {
          if ("layout/activity_call_preview_0".equals(tag)) {
            return new ActivityCallPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_call_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHECKMOBILE: {
          if ("layout/activity_check_mobile_0".equals(tag)) {
            return new ActivityCheckMobileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_mobile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHECKPERMISSION: {
          if ("layout/activity_check_permission_0".equals(tag)) {
            return new ActivityCheckPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLASSIFY: {
          if ("layout/activity_classify_0".equals(tag)) {
            return new ActivityClassifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_classify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLASSIFYNEWDETAIL: {
          if ("layout/activity_classify_new_detail_0".equals(tag)) {
            return new ActivityClassifyNewDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_classify_new_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCTRING: {
          if ("layout/activity_ct_ring_0".equals(tag)) {
            return new ActivityCtRingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ct_ring is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCURRENTRING: {
          if ("layout/activity_current_ring_0".equals(tag)) {
            return new ActivityCurrentRingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_current_ring is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDISTRICTSCENEDETAILS: {
          if ("layout/activity_district_scene_details_0".equals(tag)) {
            return new ActivityDistrictSceneDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_district_scene_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOWNLOADRING: {
          if ("layout/activity_download_ring_0".equals(tag)) {
            return new ActivityDownloadRingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_download_ring is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITORSONGSHEET: {
          if ("layout/activity_editor_song_sheet_0".equals(tag)) {
            return new ActivityEditorSongSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_editor_song_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAVORITE: {
          if ("layout/activity_favorite_0".equals(tag)) {
            return new ActivityFavoriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_favorite is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFINDRANKINGLIST: {
          if ("layout/activity_find_ranking_list_0".equals(tag)) {
            return new ActivityFindRankingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_find_ranking_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFRAGMENTCONTAINER: {
          if ("layout/activity_fragment_container_0".equals(tag)) {
            return new ActivityFragmentContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fragment_container is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFREERANKINGLIST: {
          if ("layout/activity_free_ranking_list_0".equals(tag)) {
            return new ActivityFreeRankingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_free_ranking_list is invalid. Received: " + tag);
        }
        // Case 19 requires the full name activity_free_ringtones_rank_list.
        // "layout/activity_free_ranking_list_0" belongs to case 18 and would be rejected here with
        // an IllegalArgumentException, because the id chose this case before the tag was compared.
        case  LAYOUT_ACTIVITYFREERINGTONESRANKLIST: {
          if ("layout/activity_free_ringtones_rank_list_0".equals(tag)) {
            return new ActivityFreeRingtonesRankListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_free_ringtones_rank_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFREETODAYGASPRICE: {
          if ("layout/activity_free_today_gas_price_0".equals(tag)) {
            return new ActivityFreeTodayGasPriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_free_today_gas_price is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFRONTSPLASH: {
          if ("layout/activity_front_splash_0".equals(tag)) {
            return new ActivityFrontSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_front_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMEBANNER: {
          if ("layout/activity_home_banner_0".equals(tag)) {
            return new ActivityHomeBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMERANKING: {
          if ("layout/activity_home_ranking_0".equals(tag)) {
            return new ActivityHomeRankingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_ranking is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOT: {
          if ("layout/activity_hot_0".equals(tag)) {
            return new ActivityHotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hot is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOTSINGER: {
          if ("layout/activity_hot_singer_0".equals(tag)) {
            return new ActivityHotSingerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hot_singer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOTSINGERLIST: {
          if ("layout/activity_hot_singer_list_0".equals(tag)) {
            return new ActivityHotSingerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hot_singer_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKNOWLEDGEDETAIL: {
          if ("layout/activity_knowledge_detail_0".equals(tag)) {
            return new ActivityKnowledgeDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_knowledge_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOAN: {
          if ("layout/activity_loan_0".equals(tag)) {
            return new ActivityLoanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_loan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOANNEW: {
          if ("layout/activity_loan_new_0".equals(tag)) {
            return new ActivityLoanNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_loan_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOANRESULT: {
          if ("layout/activity_loan_result_0".equals(tag)) {
            return new ActivityLoanResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_loan_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCALITYBILL: {
          if ("layout/activity_locality_bill_0".equals(tag)) {
            return new ActivityLocalityBillBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_locality_bill is invalid. Received: " + tag);
        }
        // The expected tag keeps the underscore of activity_log_off, even though the constant name
        // drops it. A tag written as layout/activity_logoff_0 would miss, and the call would
        // throw.
        case  LAYOUT_ACTIVITYLOGOFF: {
          if ("layout/activity_log_off_0".equals(tag)) {
            return new ActivityLogOffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_log_off is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // Case 34. The id arriving here equals com.cssq.base.R.layout.activity_main, the field put
        // into the table, while the binding built is this package's ActivityMainBindingImpl. Round
        // trip: getLayoutId("layout/activity_main_0") returns that same id, and passing it back
        // with a view tagged the same way lands here.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYBILL: {
          if ("layout/activity_my_bill_0".equals(tag)) {
            return new ActivityMyBillBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_bill is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERMISSIONGUIDE: {
          if ("layout/activity_permission_guide_0".equals(tag)) {
            return new ActivityPermissionGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERMISSIONGUIDENEW: {
          if ("layout/activity_permission_guide_new_0".equals(tag)) {
            return new ActivityPermissionGuideNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission_guide_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSON: {
          if ("layout/activity_person_0".equals(tag)) {
            return new ActivityPersonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_person is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYLOCALMUSIC: {
          if ("layout/activity_play_local_music_0".equals(tag)) {
            return new ActivityPlayLocalMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_play_local_music is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYMUSIC: {
          if ("layout/activity_play_music_0".equals(tag)) {
            return new ActivityPlayMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_play_music is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRANKDETAIL: {
          if ("layout/activity_rank_detail_0".equals(tag)) {
            return new ActivityRankDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rank_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRANKXREE: {
          if ("layout/activity_rank_xree_0".equals(tag)) {
            return new ActivityRankXreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rank_xree is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRANKINGLIST: {
          if ("layout/activity_ranking_list_0".equals(tag)) {
            return new ActivityRankingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ranking_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECENTLYRING: {
          if ("layout/activity_recently_ring_0".equals(tag)) {
            return new ActivityRecentlyRingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recently_ring is invalid. Received: " + tag);
        }
        // Cases 45 and 46 likewise receive ids that come from com.cssq.base.R. The tag check and
        // construction are the same as in every other case; only the origin of the resource id
        // differs.
        case  LAYOUT_ACTIVITYREDPACKET: {
          if ("layout/activity_red_packet_0".equals(tag)) {
            return new ActivityRedPacketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_red_packet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREDPACKETRULE: {
          if ("layout/activity_red_packet_rule_0".equals(tag)) {
            return new ActivityRedPacketRuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_red_packet_rule is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCENEDETAILS: {
          if ("layout/activity_scene_details_0".equals(tag)) {
            return new ActivitySceneDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scene_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSET: {
          if ("layout/activity_set_0".equals(tag)) {
            return new ActivitySetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETPASSWORD: {
          if ("layout/activity_set_password_0".equals(tag)) {
            return new ActivitySetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETVIDEORINGELVES: {
          if ("layout/activity_set_video_ringelves_0".equals(tag)) {
            return new ActivitySetVideoRingelvesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_video_ringelves is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETWALLPAGER: {
          if ("layout/activity_set_wallpager_0".equals(tag)) {
            return new ActivitySetWallpagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_wallpager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSINGERDETAILS: {
          if ("layout/activity_singer_details_0".equals(tag)) {
            return new ActivitySingerDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_singer_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSINGERWORKS: {
          if ("layout/activity_singer_works_0".equals(tag)) {
            return new ActivitySingerWorksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_singer_works is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSMSLOGIN: {
          if ("layout/activity_sms_login_0".equals(tag)) {
            return new ActivitySmsLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sms_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSONGLIST: {
          if ("layout/activity_song_list_0".equals(tag)) {
            return new ActivitySongListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_song_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSONGSHEET: {
          if ("layout/activity_song_sheet_0".equals(tag)) {
            return new ActivitySongSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_song_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEENAGE: {
          if ("layout/activity_teenage_0".equals(tag)) {
            return new ActivityTeenageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_teenage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEENAGEFILM: {
          if ("layout/activity_teenage_film_0".equals(tag)) {
            return new ActivityTeenageFilmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_teenage_film is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEENAGELOCKSCREEN: {
          if ("layout/activity_teenage_lock_screen_0".equals(tag)) {
            return new ActivityTeenageLockScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_teenage_lock_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEENAGEPASSWORD: {
          if ("layout/activity_teenage_password_0".equals(tag)) {
            return new ActivityTeenagePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_teenage_password is invalid. Received: " + tag);
        }
        // activity_tik_tok has an underscore between tik and tok, unlike fragment_tiktok in case
        // 162. Each tag must be copied from its own layout name.
        case  LAYOUT_ACTIVITYTIKTOK: {
          if ("layout/activity_tik_tok_0".equals(tag)) {
            return new ActivityTikTokBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tik_tok is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOPRANKINGLIST: {
          if ("layout/activity_top_ranking_list_0".equals(tag)) {
            return new ActivityTopRankingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_top_ranking_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSLATE: {
          if ("layout/activity_translate_0".equals(tag)) {
            return new ActivityTranslateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_translate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSUALLYRING: {
          if ("layout/activity_usually_ring_0".equals(tag)) {
            return new ActivityUsuallyRingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_usually_ring is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIP: {
          if ("layout/activity_vip_0".equals(tag)) {
            return new ActivityVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        // Case 69 is the last activity_ layout. After it the numbering runs straight on into the
        // banner layouts at 70, with no gap in the case labels.
        case  LAYOUT_ACTIVITYZIPCODE: {
          if ("layout/activity_zip_code_0".equals(tag)) {
            return new ActivityZipCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_zip_code is invalid. Received: " + tag);
        }
        // From case 70 the layouts leave the activity_ prefix, but the pattern stays identical:
        // one literal tag, one binding class, and one error message naming the layout.
        case  LAYOUT_BANNERIMAGENUM: {
          if ("layout/banner_image_num_0".equals(tag)) {
            return new BannerImageNumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for banner_image_num is invalid. Received: " + tag);
        }
        case  LAYOUT_BANNERIMAGETHEME: {
          if ("layout/banner_image_theme_0".equals(tag)) {
            return new BannerImageThemeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for banner_image_theme is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONEMPTYLAYOUT: {
          if ("layout/common_empty_layout_0".equals(tag)) {
            return new CommonEmptyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_empty_layout is invalid. Received: " + tag);
        }
        // The dialog cases, 73 to 98, begin here. Like every case, they check only the tag text,
        // not the kind of view that carries it, so a root of any View subclass with the right tag
        // is accepted.
        case  LAYOUT_DIALOGAGREEMENTMEMBER: {
          if ("layout/dialog_agreement_member_0".equals(tag)) {
            return new DialogAgreementMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_agreement_member is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAGREEMENTSTRICTMODE: {
          if ("layout/dialog_agreement_strict_mode_0".equals(tag)) {
            return new DialogAgreementStrictModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_agreement_strict_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAVATAR: {
          if ("layout/dialog_avatar_0".equals(tag)) {
            return new DialogAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMONLIST: {
          if ("layout/dialog_common_list_0".equals(tag)) {
            return new DialogCommonListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMONUPDATEINFO: {
          if ("layout/dialog_common_update_info_0".equals(tag)) {
            return new DialogCommonUpdateInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_update_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONTACTUS: {
          if ("layout/dialog_contact_us_0".equals(tag)) {
            return new DialogContactUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_contact_us is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCREATERINGBELL: {
          if ("layout/dialog_create_ring_bell_0".equals(tag)) {
            return new DialogCreateRingBellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_create_ring_bell is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELETERINGBILL: {
          if ("layout/dialog_delete_ring_bill_0".equals(tag)) {
            return new DialogDeleteRingBillBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete_ring_bill is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELETESEARCHHISTORY: {
          if ("layout/dialog_delete_search_history_0".equals(tag)) {
            return new DialogDeleteSearchHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete_search_history is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDOWNLOADSUCCESS: {
          if ("layout/dialog_download_success_0".equals(tag)) {
            return new DialogDownloadSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_download_success is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFEEDBACKSUCCESS: {
          if ("layout/dialog_feedback_success_0".equals(tag)) {
            return new DialogFeedbackSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_feedback_success is invalid. Received: " + tag);
        }
        // Case 84 expects dialog_logoff with no underscore, the opposite of activity_log_off in
        // case 32.
        case  LAYOUT_DIALOGLOGOFF: {
          if ("layout/dialog_logoff_0".equals(tag)) {
            return new DialogLogoffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_logoff is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOGOUT: {
          if ("layout/dialog_logout_0".equals(tag)) {
            return new DialogLogoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_logout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMODIFYBIRTHDAY: {
          if ("layout/dialog_modify_birthday_0".equals(tag)) {
            return new DialogModifyBirthdayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_modify_birthday is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMODIFYCONSTELLATION: {
          if ("layout/dialog_modify_constellation_0".equals(tag)) {
            return new DialogModifyConstellationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_modify_constellation is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMODIFYGENDERBOTTOM: {
          if ("layout/dialog_modify_gender_bottom_0".equals(tag)) {
            return new DialogModifyGenderBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_modify_gender_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMODIFYRINGBILLNAME: {
          if ("layout/dialog_modify_ring_bill_name_0".equals(tag)) {
            return new DialogModifyRingBillNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_modify_ring_bill_name is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMODIFYSEX: {
          if ("layout/dialog_modify_sex_0".equals(tag)) {
            return new DialogModifySexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_modify_sex is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNICKNAME: {
          if ("layout/dialog_nickname_0".equals(tag)) {
            return new DialogNicknameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_nickname is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERMISSIONTIPS: {
          if ("layout/dialog_permission_tips_0".equals(tag)) {
            return new DialogPermissionTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permission_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREJECTPERMISSIONTIPS: {
          if ("layout/dialog_reject_permission_tips_0".equals(tag)) {
            return new DialogRejectPermissionTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_reject_permission_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSEX: {
          if ("layout/dialog_sex_0".equals(tag)) {
            return new DialogSexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sex is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHARE: {
          if ("layout/dialog_share_0".equals(tag)) {
            return new DialogShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGYINSICONFIRM: {
          if ("layout/dialog_yinsi_confirm_0".equals(tag)) {
            return new DialogYinsiConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_yinsi_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGYINSINEW: {
          if ("layout/dialog_yinsi_new_0".equals(tag)) {
            return new DialogYinsiNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_yinsi_new is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGYINSINEWDIFF: {
          if ("layout/dialog_yinsi_new_diff_0".equals(tag)) {
            return new DialogYinsiNewDiffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_yinsi_new_diff is invalid. Received: " + tag);
        }
        // Case 99, flow_item_layout, sits alone between the dialog and fragment cases because of
        // its name's alphabetical position.
        case  LAYOUT_FLOWITEMLAYOUT: {
          if ("layout/flow_item_layout_0".equals(tag)) {
            return new FlowItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for flow_item_layout is invalid. Received: " + tag);
        }
        // The fragment cases, 100 to 167, start here. The fragment_dialog_ cases among them are
        // checked exactly like the rest, by tag string alone.
        case  LAYOUT_FRAGMENTBOTTOMBAR: {
          if ("layout/fragment_bottom_bar_0".equals(tag)) {
            return new FragmentBottomBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMDIFFBAR: {
          if ("layout/fragment_bottom_diff_bar_0".equals(tag)) {
            return new FragmentBottomDiffBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_diff_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALLVIDEO: {
          if ("layout/fragment_call_video_0".equals(tag)) {
            return new FragmentCallVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_call_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALLVIDEOVP: {
          if ("layout/fragment_call_video_vp_0".equals(tag)) {
            return new FragmentCallVideoVpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_call_video_vp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLASSIFY: {
          if ("layout/fragment_classify_0".equals(tag)) {
            return new FragmentClassifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_classify is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLASSIFYNEW: {
          if ("layout/fragment_classify_new_0".equals(tag)) {
            return new FragmentClassifyNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_classify_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCRBT: {
          if ("layout/fragment_crbt_0".equals(tag)) {
            return new FragmentCrbtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_crbt is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCTRING: {
          if ("layout/fragment_ct_ring_0".equals(tag)) {
            return new FragmentCtRingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ct_ring is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEMO: {
          if ("layout/fragment_demo_0".equals(tag)) {
            return new FragmentDemoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_demo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGCONTACTPERMISSIONS: {
          if ("layout/fragment_dialog_contact_permissions_0".equals(tag)) {
            return new FragmentDialogContactPermissionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_contact_permissions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGRINGBILL: {
          if ("layout/fragment_dialog_ring_bill_0".equals(tag)) {
            return new FragmentDialogRingBillBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_ring_bill is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGRINGLIST: {
          if ("layout/fragment_dialog_ring_list_0".equals(tag)) {
            return new FragmentDialogRingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_ring_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGSETCHARGESING: {
          if ("layout/fragment_dialog_set_charge_sing_0".equals(tag)) {
            return new FragmentDialogSetChargeSingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_set_charge_sing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGSETCHARGESINGSUCCESS: {
          if ("layout/fragment_dialog_set_charge_sing_success_0".equals(tag)) {
            return new FragmentDialogSetChargeSingSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_set_charge_sing_success is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGSETMORE: {
          if ("layout/fragment_dialog_set_more_0".equals(tag)) {
            return new FragmentDialogSetMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_set_more is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGSETRING: {
          if ("layout/fragment_dialog_set_ring_0".equals(tag)) {
            return new FragmentDialogSetRingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_set_ring is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGSETTIMER: {
          if ("layout/fragment_dialog_set_timer_0".equals(tag)) {
            return new FragmentDialogSetTimerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_set_timer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISTRICT: {
          if ("layout/fragment_district_0".equals(tag)) {
            return new FragmentDistrictBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_district is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISTRICTSCENE: {
          if ("layout/fragment_district_scene_0".equals(tag)) {
            return new FragmentDistrictSceneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_district_scene is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISTRICTSINGER: {
          if ("layout/fragment_district_singer_0".equals(tag)) {
            return new FragmentDistrictSingerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_district_singer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVORITERING: {
          if ("layout/fragment_favorite_ring_0".equals(tag)) {
            return new FragmentFavoriteRingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorite_ring is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVORITEVIDEO: {
          if ("layout/fragment_favorite_video_0".equals(tag)) {
            return new FragmentFavoriteVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorite_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFIND: {
          if ("layout/fragment_find_0".equals(tag)) {
            return new FragmentFindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_find is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFREERINGCALENDAR: {
          if ("layout/fragment_free_ring_calendar_0".equals(tag)) {
            return new FragmentFreeRingCalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_free_ring_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFREERINGTONESHOME: {
          if ("layout/fragment_free_ringtones_home_0".equals(tag)) {
            return new FragmentFreeRingtonesHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_free_ringtones_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFREERINGTONESMINE: {
          if ("layout/fragment_free_ringtones_mine_0".equals(tag)) {
            return new FragmentFreeRingtonesMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_free_ringtones_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFREERINGTONESRANK: {
          if ("layout/fragment_free_ringtones_rank_0".equals(tag)) {
            return new FragmentFreeRingtonesRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_free_ringtones_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFREETABRANKING: {
          if ("layout/fragment_free_tab_ranking_0".equals(tag)) {
            return new FragmentFreeTabRankingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_free_tab_ranking is invalid. Received: " + tag);
        }
        // Case 128 expects fragment_freering_crbt and builds FragmentFreeringCrbtBindingImpl. Case
        // 127 just above is fragment_free_tab_ranking; both names begin with free, but only the
        // earlier one has an underscore right after it.
        case  LAYOUT_FRAGMENTFREERINGCRBT: {
          if ("layout/fragment_freering_crbt_0".equals(tag)) {
            return new FragmentFreeringCrbtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_freering_crbt is invalid. Received: " + tag);
        }
        // Case 129. getLayoutId("layout/fragment_home_0") returns R.layout.fragment_home, which
        // the table maps to 129, and this case turns it into FragmentHomeBindingImpl when the view
        // carries that tag. The longer names fragment_home_ct, _diff, _free, _popular, _vp and
        // _xree have their own cases, 130 to 135. Because equals is exact, their tags never match
        // here.
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMECT: {
          if ("layout/fragment_home_ct_0".equals(tag)) {
            return new FragmentHomeCtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_ct is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEDIFF: {
          if ("layout/fragment_home_diff_0".equals(tag)) {
            return new FragmentHomeDiffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_diff is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEFREE: {
          if ("layout/fragment_home_free_0".equals(tag)) {
            return new FragmentHomeFreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_free is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEPOPULAR: {
          if ("layout/fragment_home_popular_0".equals(tag)) {
            return new FragmentHomePopularBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_popular is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEVP: {
          if ("layout/fragment_home_vp_0".equals(tag)) {
            return new FragmentHomeVpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_vp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEXREE: {
          if ("layout/fragment_home_xree_0".equals(tag)) {
            return new FragmentHomeXreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_xree is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOTFEATURE: {
          if ("layout/fragment_hot_feature_0".equals(tag)) {
            return new FragmentHotFeatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hot_feature is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKNOWLEDGE: {
          if ("layout/fragment_knowledge_0".equals(tag)) {
            return new FragmentKnowledgeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_knowledge is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLANGUAGE: {
          if ("layout/fragment_language_0".equals(tag)) {
            return new FragmentLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_language is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOANMESHWORKKYES: {
          if ("layout/fragment_loan_meshworkkyes_0".equals(tag)) {
            return new FragmentLoanMeshworkkyesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_loan_meshworkkyes is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOCALMUSIC: {
          if ("layout/fragment_local_music_0".equals(tag)) {
            return new FragmentLocalMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_local_music is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMUSIC: {
          if ("layout/fragment_music_0".equals(tag)) {
            return new FragmentMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_music is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYTOOL: {
          if ("layout/fragment_my_tool_0".equals(tag)) {
            return new FragmentMyToolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_tool is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRANK: {
          if ("layout/fragment_rank_0".equals(tag)) {
            return new FragmentRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRANKLIST: {
          if ("layout/fragment_rank_list_0".equals(tag)) {
            return new FragmentRankListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rank_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRANKING: {
          if ("layout/fragment_ranking_0".equals(tag)) {
            return new FragmentRankingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ranking is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRANKINGFREE: {
          if ("layout/fragment_ranking_free_0".equals(tag)) {
            return new FragmentRankingFreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ranking_free is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRANKINGFREETHEME: {
          if ("layout/fragment_ranking_free_theme_0".equals(tag)) {
            return new FragmentRankingFreeThemeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ranking_free_theme is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECYCLER: {
          if ("layout/fragment_recycler_0".equals(tag)) {
            return new FragmentRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recycler is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRINGBILL: {
          if ("layout/fragment_ring_bill_0".equals(tag)) {
            return new FragmentRingBillBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ring_bill is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRINGSHEETPOPULAR: {
          if ("layout/fragment_ring_sheet_popular_0".equals(tag)) {
            return new FragmentRingSheetPopularBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ring_sheet_popular is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHRECOMMEND: {
          if ("layout/fragment_search_recommend_0".equals(tag)) {
            return new FragmentSearchRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHRESULT: {
          if ("layout/fragment_search_result_0".equals(tag)) {
            return new FragmentSearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHRING: {
          if ("layout/fragment_search_ring_0".equals(tag)) {
            return new FragmentSearchRingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_ring is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHVIDEO: {
          if ("layout/fragment_search_video_0".equals(tag)) {
            return new FragmentSearchVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOWRANK: {
          if ("layout/fragment_show_rank_0".equals(tag)) {
            return new FragmentShowRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_show_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSINGER: {
          if ("layout/fragment_singer_0".equals(tag)) {
            return new FragmentSingerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_singer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABTOOLS: {
          if ("layout/fragment_tab_tools_0".equals(tag)) {
            return new FragmentTabToolsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_tools is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABWEATHER: {
          if ("layout/fragment_tab_weather_0".equals(tag)) {
            return new FragmentTabWeatherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_weather is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTHEME: {
          if ("layout/fragment_theme_0".equals(tag)) {
            return new FragmentThemeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_theme is invalid. Received: " + tag);
        }
        // Case 162 expects fragment_tiktok as one word and constructs FragmentTiktokBindingImpl,
        // distinct from the ActivityTikTokBindingImpl of case 63.
        case  LAYOUT_FRAGMENTTIKTOK: {
          if ("layout/fragment_tiktok_0".equals(tag)) {
            return new FragmentTiktokBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tiktok is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOPCLASSIFY: {
          if ("layout/fragment_top_classify_0".equals(tag)) {
            return new FragmentTopClassifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_top_classify is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEO: {
          if ("layout/fragment_video_0".equals(tag)) {
            return new FragmentVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEORINGTONELIST: {
          if ("layout/fragment_video_ringtone_list_0".equals(tag)) {
            return new FragmentVideoRingtoneListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_ringtone_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEORINGTONELISTDETAIL: {
          if ("layout/fragment_video_ringtone_list_detail_0".equals(tag)) {
            return new FragmentVideoRingtoneListDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_ringtone_list_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTXREERING: {
          if ("layout/fragment_xree_ring_0".equals(tag)) {
            return new FragmentXreeRingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_xree_ring is invalid. Received: " + tag);
        }
        // Cases 168 to 172 handle the header, tab and include_ layouts. The same tag rule applies:
        // each root passed in must carry its own "layout/<name>_0" tag for getDataBinder to accept
        // it.
        case  LAYOUT_HEADVIEWHOMEFRAGMENT: {
          if ("layout/head_view_home_fragment_0".equals(tag)) {
            return new HeadViewHomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for head_view_home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMETABLAYOUT: {
          if ("layout/home_tab_layout_0".equals(tag)) {
            return new HomeTabLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_tab_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESPLASHLAYOUTLOADING: {
          if ("layout/include_splash_layout_loading_0".equals(tag)) {
            return new IncludeSplashLayoutLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_splash_layout_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETITLEBAR: {
          if ("layout/include_title_bar_0".equals(tag)) {
            return new IncludeTitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_title_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETITLEBARWHITE: {
          if ("layout/include_title_bar_white_0".equals(tag)) {
            return new IncludeTitleBarWhiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_title_bar_white is invalid. Received: " + tag);
        }
        // The item cases, 173 to 215, begin here. Each call builds a fresh binding object, so code
        // that binds many list rows gets one object per row view it passes in.
        case  LAYOUT_ITEMAGREEMENT: {
          if ("layout/item_agreement_0".equals(tag)) {
            return new ItemAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBELLLIST: {
          if ("layout/item_bell_list_0".equals(tag)) {
            return new ItemBellListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bell_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCALLVIDEO: {
          if ("layout/item_call_video_0".equals(tag)) {
            return new ItemCallVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_call_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCURRENTRING: {
          if ("layout/item_current_ring_0".equals(tag)) {
            return new ItemCurrentRingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_current_ring is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFAVORITEVIDEO: {
          if ("layout/item_favorite_video_0".equals(tag)) {
            return new ItemFavoriteVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_favorite_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEATURECLASSIFY: {
          if ("layout/item_feature_classify_0".equals(tag)) {
            return new ItemFeatureClassifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feature_classify is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFINDMUSIC: {
          if ("layout/item_find_music_0".equals(tag)) {
            return new ItemFindMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_find_music is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFINDRANKING: {
          if ("layout/item_find_ranking_0".equals(tag)) {
            return new ItemFindRankingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_find_ranking is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFINDRANKINGLAYOUT: {
          if ("layout/item_find_ranking_layout_0".equals(tag)) {
            return new ItemFindRankingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_find_ranking_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFREEHOMEVPLAYOUT: {
          if ("layout/item_free_home_vp_layout_0".equals(tag)) {
            return new ItemFreeHomeVpLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_free_home_vp_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFREEHOT: {
          if ("layout/item_free_hot_0".equals(tag)) {
            return new ItemFreeHotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_free_hot is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFREEHOTTAB: {
          if ("layout/item_free_hot_tab_0".equals(tag)) {
            return new ItemFreeHotTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_free_hot_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEFRAGMENT: {
          if ("layout/item_home_fragment_0".equals(tag)) {
            return new ItemHomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEITEMTAGLAYOUT: {
          if ("layout/item_home_item_tag_layout_0".equals(tag)) {
            return new ItemHomeItemTagLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_item_tag_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMETOPLAYOUT: {
          if ("layout/item_home_top_layout_0".equals(tag)) {
            return new ItemHomeTopLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_top_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEVPLAYOUT: {
          if ("layout/item_home_vp_layout_0".equals(tag)) {
            return new ItemHomeVpLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_vp_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLANGUAGE: {
          if ("layout/item_language_0".equals(tag)) {
            return new ItemLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOCALLAYOUT: {
          if ("layout/item_local_layout_0".equals(tag)) {
            return new ItemLocalLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_local_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOCALRING: {
          if ("layout/item_local_ring_0".equals(tag)) {
            return new ItemLocalRingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_local_ring is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMINEVIP: {
          if ("layout/item_mine_vip_0".equals(tag)) {
            return new ItemMineVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mine_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMORESHEET: {
          if ("layout/item_more_sheet_0".equals(tag)) {
            return new ItemMoreSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_more_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMUSICTEMPLATE: {
          if ("layout/item_music_template_0".equals(tag)) {
            return new ItemMusicTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_music_template is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRANKINGMUSIC: {
          if ("layout/item_ranking_music_0".equals(tag)) {
            return new ItemRankingMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ranking_music is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRANKINGTYPE: {
          if ("layout/item_ranking_type_0".equals(tag)) {
            return new ItemRankingTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ranking_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECENTLYRING: {
          if ("layout/item_recently_ring_0".equals(tag)) {
            return new ItemRecentlyRingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recently_ring is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRINGBELL: {
          if ("layout/item_ring_bell_0".equals(tag)) {
            return new ItemRingBellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ring_bell is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRINGLIST: {
          if ("layout/item_ring_list_0".equals(tag)) {
            return new ItemRingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ring_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCENELAYOUT: {
          if ("layout/item_scene_layout_0".equals(tag)) {
            return new ItemSceneLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_scene_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHDISCOVERED: {
          if ("layout/item_search_discovered_0".equals(tag)) {
            return new ItemSearchDiscoveredBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_discovered is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHRING: {
          if ("layout/item_search_ring_0".equals(tag)) {
            return new ItemSearchRingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_ring is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHVIDEO: {
          if ("layout/item_search_video_0".equals(tag)) {
            return new ItemSearchVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETCHARGESING: {
          if ("layout/item_set_charge_sing_0".equals(tag)) {
            return new ItemSetChargeSingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_set_charge_sing is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTIMER: {
          if ("layout/item_set_timer_0".equals(tag)) {
            return new ItemSetTimerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_set_timer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSIMPLELISTTEXT: {
          if ("layout/item_simple_list_text_0".equals(tag)) {
            return new ItemSimpleListTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_simple_list_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSINGER: {
          if ("layout/item_singer_0".equals(tag)) {
            return new ItemSingerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_singer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSINGERLABEL: {
          if ("layout/item_singer_label_0".equals(tag)) {
            return new ItemSingerLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_singer_label is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSINGERLAYOUT: {
          if ("layout/item_singer_layout_0".equals(tag)) {
            return new ItemSingerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_singer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSONGSHEET: {
          if ("layout/item_song_sheet_0".equals(tag)) {
            return new ItemSongSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_song_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTAG: {
          if ("layout/item_tag_0".equals(tag)) {
            return new ItemTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTHEME: {
          if ("layout/item_theme_0".equals(tag)) {
            return new ItemThemeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_theme is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTHEMESELECTSECOND: {
          if ("layout/item_theme_select_second_0".equals(tag)) {
            return new ItemThemeSelectSecondBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_theme_select_second is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTOPCLASSIFY: {
          if ("layout/item_top_classify_0".equals(tag)) {
            return new ItemTopClassifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_top_classify is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIP: {
          if ("layout/item_vip_0".equals(tag)) {
            return new ItemVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vip is invalid. Received: " + tag);
        }
        // The last seven cases, 216 to 222, cover the layout_, more_, play_, popupwindow_, set_
        // and tab_ layouts. For example, a view tagged "layout/more_bottom_sheet_dialog_0" with
        // R.layout.more_bottom_sheet_dialog reaches case 217.
        case  LAYOUT_LAYOUTLISTEMPTYVIEW: {
          if ("layout/layout_list_empty_view_0".equals(tag)) {
            return new LayoutListEmptyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_list_empty_view is invalid. Received: " + tag);
        }
        case  LAYOUT_MOREBOTTOMSHEETDIALOG: {
          if ("layout/more_bottom_sheet_dialog_0".equals(tag)) {
            return new MoreBottomSheetDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for more_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYBOTTOMSHEETDIALOG: {
          if ("layout/play_bottom_sheet_dialog_0".equals(tag)) {
            return new PlayBottomSheetDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for play_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPWINDOWEDITRINGBILL: {
          if ("layout/popupwindow_edit_ring_bill_0".equals(tag)) {
            return new PopupwindowEditRingBillBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popupwindow_edit_ring_bill is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPWINDOWEDITRINGSHEET: {
          if ("layout/popupwindow_edit_ring_sheet_0".equals(tag)) {
            return new PopupwindowEditRingSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popupwindow_edit_ring_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_SETINCOMECALLVIDEOBOTTOMSHEETDIALOG: {
          if ("layout/set_income_call_video_bottom_sheet_dialog_0".equals(tag)) {
            return new SetIncomeCallVideoBottomSheetDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for set_income_call_video_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        // Case 222 is the highest label and matches the highest value put into
        // INTERNAL_LAYOUT_ID_LOOKUP, so no value the table returns is left without a case.
        case  LAYOUT_TABHOMETITLE: {
          if ("layout/tab_home_title_0".equals(tag)) {
            return new TabHomeTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tab_home_title is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup answered 0, that is, for a layout id outside this mapper. Such
    // ids get null, not an exception.
    return null;
  }

  /**
   * Overload for a layout given as an array of root views. Its checks mirror the single-view
   * method, with views[0] standing for the root. A null or empty array returns null before any
   * lookup, and a known id whose first view has no tag throws RuntimeException. The switch below
   * has no case labels, so for every id, known or not, the method ends by returning null; only the
   * tag check can change the outcome.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that the views[0] read below cannot fail on a null or empty array. The ||
    // stops after the null test, so a null array is never dereferenced.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table and the same 0-means-unknown rule as the single-view method. An unknown
    // id returns null without reading any view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. Later elements may be null or untagged without
      // effect, but a null views[0] throws NullPointerException here.
      final Object tag = views[0].getTag();
      // As in the single-view method, a known layout with an untagged first view throws rather
      // than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no case labels, so every recognised layout passes straight through it.
      switch(localizedLayoutId) {
      }
    }
    // Every path through this overload that does not throw ends here, whatever the id.
    return null;
  }

  /**
   * Reverse of the tag checks in getDataBinder: turns a tag string such as
   * "layout/activity_about_0" into R.layout.activity_about. It returns 0 for null and for any
   * string not in InnerLayoutIdLookup, matching the 0 that INTERNAL_LAYOUT_ID_LOOKUP gives unknown
   * ids. Example: "layout/item_tag_0" returns R.layout.item_tag. That id, passed to getDataBinder
   * with a view tagged the same way, resolves to 211 and builds ItemTagBindingImpl.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is answered before InnerLayoutIdLookup is touched, so a null tag never triggers
    // building its 222-entry map.
    if (tag == null) {
      return 0;
    }
    // The first access to sKeys here initializes InnerLayoutIdLookup and runs its static block.
    // HashMap.get returns null for an unknown string, and keys match only exactly. So
    // "Layout/activity_about_0", or a name without the _0 suffix, both miss.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come before unboxing. Returning tmpVal directly would throw
    // NullPointerException for every unknown tag instead of answering 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a binding variable id. The only entry is 0 paired with "_all", so convertBrIdToString(0)
   * returns "_all". Every other id returns null, because SparseArray.get gives null for absent
   * keys; callers must handle that null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call here initializes InnerBrLookup and fills its one-entry table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // The value is passed through unchanged, null included, with no fallback string.
    return tmpVal;
  }

  /**
   * Returns the further mappers to consult along with this one: one each from
   * androidx.databinding.library.baseAdapters, com.chad.library and com.cssq.tools. Each call
   * builds a new list and three new mapper objects, so nothing is shared between calls. The caller
   * may change the returned ArrayList without affecting later results.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three add calls below, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Fully qualified names are needed because all three classes share the simple name
    // DataBinderMapperImpl with this class. The list order follows the order of these adds.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.cssq.tools.DataBinderMapperImpl());
    // Always holds exactly three elements, in the order added.
    return result;
  }

  /**
   * Holder for the variable-id names. Kept as its own nested class so its table is built on the
   * first read of sKeys, not when the outer class is initialized.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 for its single entry.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Key 0 is paired with "_all". No other id is defined, which is why convertBrIdToString
      // answers null for anything else.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-id table used only by getLayoutId. As a nested class, it is initialized on the first
   * read of sKeys. Its keys must equal, character for character, the strings tested in
   * getDataBinder's cases, and its values must be the same R.layout ids put into
   * INTERNAL_LAYOUT_ID_LOOKUP; otherwise the round trip from tag to id to binding breaks.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 222 is an initial capacity, not a limit. HashMap grows its table once its load factor is
     * exceeded, so this number does not cap the entries.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(222);

    static {
      // Every key has the form "layout/" plus the layout name plus "_0". A duplicate key would
      // keep only the last value, since put replaces the value of an existing key.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_account_set_0", R.layout.activity_account_set);
      sKeys.put("layout/activity_bind_mobile_0", R.layout.activity_bind_mobile);
      sKeys.put("layout/activity_call_preview_0", R.layout.activity_call_preview);
      sKeys.put("layout/activity_check_mobile_0", R.layout.activity_check_mobile);
      sKeys.put("layout/activity_check_permission_0", R.layout.activity_check_permission);
      sKeys.put("layout/activity_classify_0", R.layout.activity_classify);
      sKeys.put("layout/activity_classify_new_detail_0", R.layout.activity_classify_new_detail);
      sKeys.put("layout/activity_ct_ring_0", R.layout.activity_ct_ring);
      sKeys.put("layout/activity_current_ring_0", R.layout.activity_current_ring);
      sKeys.put("layout/activity_district_scene_details_0", R.layout.activity_district_scene_details);
      sKeys.put("layout/activity_download_ring_0", R.layout.activity_download_ring);
      sKeys.put("layout/activity_editor_song_sheet_0", R.layout.activity_editor_song_sheet);
      sKeys.put("layout/activity_favorite_0", R.layout.activity_favorite);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_find_ranking_list_0", R.layout.activity_find_ranking_list);
      sKeys.put("layout/activity_fragment_container_0", R.layout.activity_fragment_container);
      sKeys.put("layout/activity_free_ranking_list_0", R.layout.activity_free_ranking_list);
      sKeys.put("layout/activity_free_ringtones_rank_list_0", R.layout.activity_free_ringtones_rank_list);
      sKeys.put("layout/activity_free_today_gas_price_0", R.layout.activity_free_today_gas_price);
      sKeys.put("layout/activity_front_splash_0", R.layout.activity_front_splash);
      sKeys.put("layout/activity_home_banner_0", R.layout.activity_home_banner);
      sKeys.put("layout/activity_home_ranking_0", R.layout.activity_home_ranking);
      sKeys.put("layout/activity_hot_0", R.layout.activity_hot);
      sKeys.put("layout/activity_hot_singer_0", R.layout.activity_hot_singer);
      sKeys.put("layout/activity_hot_singer_list_0", R.layout.activity_hot_singer_list);
      sKeys.put("layout/activity_knowledge_detail_0", R.layout.activity_knowledge_detail);
      sKeys.put("layout/activity_loan_0", R.layout.activity_loan);
      sKeys.put("layout/activity_loan_new_0", R.layout.activity_loan_new);
      sKeys.put("layout/activity_loan_result_0", R.layout.activity_loan_result);
      sKeys.put("layout/activity_locality_bill_0", R.layout.activity_locality_bill);
      sKeys.put("layout/activity_log_off_0", R.layout.activity_log_off);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      // Like the put in the outer static block, this uses com.cssq.base.R for activity_main, so
      // the id returned for this tag is exactly the one getDataBinder maps to 34.
      sKeys.put("layout/activity_main_0", com.cssq.base.R.layout.activity_main);
      sKeys.put("layout/activity_my_bill_0", R.layout.activity_my_bill);
      sKeys.put("layout/activity_permission_guide_0", R.layout.activity_permission_guide);
      sKeys.put("layout/activity_permission_guide_new_0", R.layout.activity_permission_guide_new);
      sKeys.put("layout/activity_person_0", R.layout.activity_person);
      sKeys.put("layout/activity_play_local_music_0", R.layout.activity_play_local_music);
      sKeys.put("layout/activity_play_music_0", R.layout.activity_play_music);
      sKeys.put("layout/activity_rank_detail_0", R.layout.activity_rank_detail);
      sKeys.put("layout/activity_rank_xree_0", R.layout.activity_rank_xree);
      sKeys.put("layout/activity_ranking_list_0", R.layout.activity_ranking_list);
      sKeys.put("layout/activity_recently_ring_0", R.layout.activity_recently_ring);
      // Both red packet tags map to com.cssq.base.R fields, matching the ids registered for local
      // numbers 45 and 46.
      sKeys.put("layout/activity_red_packet_0", com.cssq.base.R.layout.activity_red_packet);
      sKeys.put("layout/activity_red_packet_rule_0", com.cssq.base.R.layout.activity_red_packet_rule);
      sKeys.put("layout/activity_scene_details_0", R.layout.activity_scene_details);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_set_0", R.layout.activity_set);
      sKeys.put("layout/activity_set_password_0", R.layout.activity_set_password);
      sKeys.put("layout/activity_set_video_ringelves_0", R.layout.activity_set_video_ringelves);
      sKeys.put("layout/activity_set_wallpager_0", R.layout.activity_set_wallpager);
      sKeys.put("layout/activity_singer_details_0", R.layout.activity_singer_details);
      sKeys.put("layout/activity_singer_works_0", R.layout.activity_singer_works);
      sKeys.put("layout/activity_sms_login_0", R.layout.activity_sms_login);
      sKeys.put("layout/activity_song_list_0", R.layout.activity_song_list);
      sKeys.put("layout/activity_song_sheet_0", R.layout.activity_song_sheet);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_teenage_0", R.layout.activity_teenage);
      sKeys.put("layout/activity_teenage_film_0", R.layout.activity_teenage_film);
      sKeys.put("layout/activity_teenage_lock_screen_0", R.layout.activity_teenage_lock_screen);
      sKeys.put("layout/activity_teenage_password_0", R.layout.activity_teenage_password);
      sKeys.put("layout/activity_tik_tok_0", R.layout.activity_tik_tok);
      sKeys.put("layout/activity_top_ranking_list_0", R.layout.activity_top_ranking_list);
      sKeys.put("layout/activity_translate_0", R.layout.activity_translate);
      sKeys.put("layout/activity_usually_ring_0", R.layout.activity_usually_ring);
      sKeys.put("layout/activity_vip_0", R.layout.activity_vip);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/activity_zip_code_0", R.layout.activity_zip_code);
      // The non-activity keys start here with the banner layouts. As in the outer table, insertion
      // order is irrelevant because lookups go by hash, not by position.
      sKeys.put("layout/banner_image_num_0", R.layout.banner_image_num);
      sKeys.put("layout/banner_image_theme_0", R.layout.banner_image_theme);
      sKeys.put("layout/common_empty_layout_0", R.layout.common_empty_layout);
      // Dialog keys. Each string must be the literal its case in getDataBinder compares, for
      // example "layout/dialog_share_0" for case 95.
      sKeys.put("layout/dialog_agreement_member_0", R.layout.dialog_agreement_member);
      sKeys.put("layout/dialog_agreement_strict_mode_0", R.layout.dialog_agreement_strict_mode);
      sKeys.put("layout/dialog_avatar_0", R.layout.dialog_avatar);
      sKeys.put("layout/dialog_common_list_0", R.layout.dialog_common_list);
      sKeys.put("layout/dialog_common_update_info_0", R.layout.dialog_common_update_info);
      sKeys.put("layout/dialog_contact_us_0", R.layout.dialog_contact_us);
      sKeys.put("layout/dialog_create_ring_bell_0", R.layout.dialog_create_ring_bell);
      sKeys.put("layout/dialog_delete_ring_bill_0", R.layout.dialog_delete_ring_bill);
      sKeys.put("layout/dialog_delete_search_history_0", R.layout.dialog_delete_search_history);
      sKeys.put("layout/dialog_download_success_0", R.layout.dialog_download_success);
      sKeys.put("layout/dialog_feedback_success_0", R.layout.dialog_feedback_success);
      sKeys.put("layout/dialog_logoff_0", R.layout.dialog_logoff);
      sKeys.put("layout/dialog_logout_0", R.layout.dialog_logout);
      sKeys.put("layout/dialog_modify_birthday_0", R.layout.dialog_modify_birthday);
      sKeys.put("layout/dialog_modify_constellation_0", R.layout.dialog_modify_constellation);
      sKeys.put("layout/dialog_modify_gender_bottom_0", R.layout.dialog_modify_gender_bottom);
      sKeys.put("layout/dialog_modify_ring_bill_name_0", R.layout.dialog_modify_ring_bill_name);
      sKeys.put("layout/dialog_modify_sex_0", R.layout.dialog_modify_sex);
      sKeys.put("layout/dialog_nickname_0", R.layout.dialog_nickname);
      sKeys.put("layout/dialog_permission_tips_0", R.layout.dialog_permission_tips);
      sKeys.put("layout/dialog_reject_permission_tips_0", R.layout.dialog_reject_permission_tips);
      sKeys.put("layout/dialog_sex_0", R.layout.dialog_sex);
      sKeys.put("layout/dialog_share_0", R.layout.dialog_share);
      sKeys.put("layout/dialog_yinsi_confirm_0", R.layout.dialog_yinsi_confirm);
      sKeys.put("layout/dialog_yinsi_new_0", R.layout.dialog_yinsi_new);
      sKeys.put("layout/dialog_yinsi_new_diff_0", R.layout.dialog_yinsi_new_diff);
      // The flow_item_layout key maps to the id that the outer table sends to case 99.
      sKeys.put("layout/flow_item_layout_0", R.layout.flow_item_layout);
      // Fragment keys. Tags that extend another tag, such as "layout/fragment_home_0" and
      // "layout/fragment_home_ct_0", are separate keys and never match each other.
      sKeys.put("layout/fragment_bottom_bar_0", R.layout.fragment_bottom_bar);
      sKeys.put("layout/fragment_bottom_diff_bar_0", R.layout.fragment_bottom_diff_bar);
      sKeys.put("layout/fragment_call_video_0", R.layout.fragment_call_video);
      sKeys.put("layout/fragment_call_video_vp_0", R.layout.fragment_call_video_vp);
      sKeys.put("layout/fragment_classify_0", R.layout.fragment_classify);
      sKeys.put("layout/fragment_classify_new_0", R.layout.fragment_classify_new);
      sKeys.put("layout/fragment_crbt_0", R.layout.fragment_crbt);
      sKeys.put("layout/fragment_ct_ring_0", R.layout.fragment_ct_ring);
      sKeys.put("layout/fragment_demo_0", R.layout.fragment_demo);
      sKeys.put("layout/fragment_dialog_contact_permissions_0", R.layout.fragment_dialog_contact_permissions);
      sKeys.put("layout/fragment_dialog_ring_bill_0", R.layout.fragment_dialog_ring_bill);
      sKeys.put("layout/fragment_dialog_ring_list_0", R.layout.fragment_dialog_ring_list);
      sKeys.put("layout/fragment_dialog_set_charge_sing_0", R.layout.fragment_dialog_set_charge_sing);
      sKeys.put("layout/fragment_dialog_set_charge_sing_success_0", R.layout.fragment_dialog_set_charge_sing_success);
      sKeys.put("layout/fragment_dialog_set_more_0", R.layout.fragment_dialog_set_more);
      sKeys.put("layout/fragment_dialog_set_ring_0", R.layout.fragment_dialog_set_ring);
      sKeys.put("layout/fragment_dialog_set_timer_0", R.layout.fragment_dialog_set_timer);
      sKeys.put("layout/fragment_district_0", R.layout.fragment_district);
      sKeys.put("layout/fragment_district_scene_0", R.layout.fragment_district_scene);
      sKeys.put("layout/fragment_district_singer_0", R.layout.fragment_district_singer);
      sKeys.put("layout/fragment_favorite_ring_0", R.layout.fragment_favorite_ring);
      sKeys.put("layout/fragment_favorite_video_0", R.layout.fragment_favorite_video);
      sKeys.put("layout/fragment_find_0", R.layout.fragment_find);
      sKeys.put("layout/fragment_free_ring_calendar_0", R.layout.fragment_free_ring_calendar);
      sKeys.put("layout/fragment_free_ringtones_home_0", R.layout.fragment_free_ringtones_home);
      sKeys.put("layout/fragment_free_ringtones_mine_0", R.layout.fragment_free_ringtones_mine);
      sKeys.put("layout/fragment_free_ringtones_rank_0", R.layout.fragment_free_ringtones_rank);
      sKeys.put("layout/fragment_free_tab_ranking_0", R.layout.fragment_free_tab_ranking);
      sKeys.put("layout/fragment_freering_crbt_0", R.layout.fragment_freering_crbt);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_home_ct_0", R.layout.fragment_home_ct);
      sKeys.put("layout/fragment_home_diff_0", R.layout.fragment_home_diff);
      sKeys.put("layout/fragment_home_free_0", R.layout.fragment_home_free);
      sKeys.put("layout/fragment_home_popular_0", R.layout.fragment_home_popular);
      sKeys.put("layout/fragment_home_vp_0", R.layout.fragment_home_vp);
      sKeys.put("layout/fragment_home_xree_0", R.layout.fragment_home_xree);
      sKeys.put("layout/fragment_hot_feature_0", R.layout.fragment_hot_feature);
      sKeys.put("layout/fragment_knowledge_0", R.layout.fragment_knowledge);
      sKeys.put("layout/fragment_language_0", R.layout.fragment_language);
      sKeys.put("layout/fragment_loan_meshworkkyes_0", R.layout.fragment_loan_meshworkkyes);
      sKeys.put("layout/fragment_local_music_0", R.layout.fragment_local_music);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_music_0", R.layout.fragment_music);
      sKeys.put("layout/fragment_my_tool_0", R.layout.fragment_my_tool);
      sKeys.put("layout/fragment_rank_0", R.layout.fragment_rank);
      sKeys.put("layout/fragment_rank_list_0", R.layout.fragment_rank_list);
      sKeys.put("layout/fragment_ranking_0", R.layout.fragment_ranking);
      sKeys.put("layout/fragment_ranking_free_0", R.layout.fragment_ranking_free);
      sKeys.put("layout/fragment_ranking_free_theme_0", R.layout.fragment_ranking_free_theme);
      sKeys.put("layout/fragment_recycler_0", R.layout.fragment_recycler);
      sKeys.put("layout/fragment_ring_bill_0", R.layout.fragment_ring_bill);
      sKeys.put("layout/fragment_ring_sheet_popular_0", R.layout.fragment_ring_sheet_popular);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_search_recommend_0", R.layout.fragment_search_recommend);
      sKeys.put("layout/fragment_search_result_0", R.layout.fragment_search_result);
      sKeys.put("layout/fragment_search_ring_0", R.layout.fragment_search_ring);
      sKeys.put("layout/fragment_search_video_0", R.layout.fragment_search_video);
      sKeys.put("layout/fragment_show_rank_0", R.layout.fragment_show_rank);
      sKeys.put("layout/fragment_singer_0", R.layout.fragment_singer);
      sKeys.put("layout/fragment_tab_tools_0", R.layout.fragment_tab_tools);
      sKeys.put("layout/fragment_tab_weather_0", R.layout.fragment_tab_weather);
      sKeys.put("layout/fragment_theme_0", R.layout.fragment_theme);
      sKeys.put("layout/fragment_tiktok_0", R.layout.fragment_tiktok);
      sKeys.put("layout/fragment_top_classify_0", R.layout.fragment_top_classify);
      sKeys.put("layout/fragment_video_0", R.layout.fragment_video);
      sKeys.put("layout/fragment_video_ringtone_list_0", R.layout.fragment_video_ringtone_list);
      sKeys.put("layout/fragment_video_ringtone_list_detail_0", R.layout.fragment_video_ringtone_list_detail);
      sKeys.put("layout/fragment_xree_ring_0", R.layout.fragment_xree_ring);
      // The header, tab and include_ keys, matching cases 168 to 172.
      sKeys.put("layout/head_view_home_fragment_0", R.layout.head_view_home_fragment);
      sKeys.put("layout/home_tab_layout_0", R.layout.home_tab_layout);
      sKeys.put("layout/include_splash_layout_loading_0", R.layout.include_splash_layout_loading);
      sKeys.put("layout/include_title_bar_0", R.layout.include_title_bar);
      sKeys.put("layout/include_title_bar_white_0", R.layout.include_title_bar_white);
      // Item keys, matching cases 173 to 215. For example, "layout/item_vip_0" yields
      // R.layout.item_vip, which the outer table turns into 215.
      sKeys.put("layout/item_agreement_0", R.layout.item_agreement);
      sKeys.put("layout/item_bell_list_0", R.layout.item_bell_list);
      sKeys.put("layout/item_call_video_0", R.layout.item_call_video);
      sKeys.put("layout/item_current_ring_0", R.layout.item_current_ring);
      sKeys.put("layout/item_favorite_video_0", R.layout.item_favorite_video);
      sKeys.put("layout/item_feature_classify_0", R.layout.item_feature_classify);
      sKeys.put("layout/item_find_music_0", R.layout.item_find_music);
      sKeys.put("layout/item_find_ranking_0", R.layout.item_find_ranking);
      sKeys.put("layout/item_find_ranking_layout_0", R.layout.item_find_ranking_layout);
      sKeys.put("layout/item_free_home_vp_layout_0", R.layout.item_free_home_vp_layout);
      sKeys.put("layout/item_free_hot_0", R.layout.item_free_hot);
      sKeys.put("layout/item_free_hot_tab_0", R.layout.item_free_hot_tab);
      sKeys.put("layout/item_home_fragment_0", R.layout.item_home_fragment);
      sKeys.put("layout/item_home_item_tag_layout_0", R.layout.item_home_item_tag_layout);
      sKeys.put("layout/item_home_top_layout_0", R.layout.item_home_top_layout);
      sKeys.put("layout/item_home_vp_layout_0", R.layout.item_home_vp_layout);
      sKeys.put("layout/item_language_0", R.layout.item_language);
      sKeys.put("layout/item_local_layout_0", R.layout.item_local_layout);
      sKeys.put("layout/item_local_ring_0", R.layout.item_local_ring);
      sKeys.put("layout/item_mine_vip_0", R.layout.item_mine_vip);
      sKeys.put("layout/item_more_sheet_0", R.layout.item_more_sheet);
      sKeys.put("layout/item_music_template_0", R.layout.item_music_template);
      sKeys.put("layout/item_ranking_music_0", R.layout.item_ranking_music);
      sKeys.put("layout/item_ranking_type_0", R.layout.item_ranking_type);
      sKeys.put("layout/item_recently_ring_0", R.layout.item_recently_ring);
      sKeys.put("layout/item_ring_bell_0", R.layout.item_ring_bell);
      sKeys.put("layout/item_ring_list_0", R.layout.item_ring_list);
      sKeys.put("layout/item_scene_layout_0", R.layout.item_scene_layout);
      sKeys.put("layout/item_search_discovered_0", R.layout.item_search_discovered);
      sKeys.put("layout/item_search_ring_0", R.layout.item_search_ring);
      sKeys.put("layout/item_search_video_0", R.layout.item_search_video);
      sKeys.put("layout/item_set_charge_sing_0", R.layout.item_set_charge_sing);
      sKeys.put("layout/item_set_timer_0", R.layout.item_set_timer);
      sKeys.put("layout/item_simple_list_text_0", R.layout.item_simple_list_text);
      sKeys.put("layout/item_singer_0", R.layout.item_singer);
      sKeys.put("layout/item_singer_label_0", R.layout.item_singer_label);
      sKeys.put("layout/item_singer_layout_0", R.layout.item_singer_layout);
      sKeys.put("layout/item_song_sheet_0", R.layout.item_song_sheet);
      sKeys.put("layout/item_tag_0", R.layout.item_tag);
      sKeys.put("layout/item_theme_0", R.layout.item_theme);
      sKeys.put("layout/item_theme_select_second_0", R.layout.item_theme_select_second);
      sKeys.put("layout/item_top_classify_0", R.layout.item_top_classify);
      sKeys.put("layout/item_vip_0", R.layout.item_vip);
      // The final group of keys, including "layout/layout_list_empty_view_0", whose name repeats
      // the word layout after the slash.
      sKeys.put("layout/layout_list_empty_view_0", R.layout.layout_list_empty_view);
      sKeys.put("layout/more_bottom_sheet_dialog_0", R.layout.more_bottom_sheet_dialog);
      sKeys.put("layout/play_bottom_sheet_dialog_0", R.layout.play_bottom_sheet_dialog);
      sKeys.put("layout/popupwindow_edit_ring_bill_0", R.layout.popupwindow_edit_ring_bill);
      sKeys.put("layout/popupwindow_edit_ring_sheet_0", R.layout.popupwindow_edit_ring_sheet);
      sKeys.put("layout/set_income_call_video_bottom_sheet_dialog_0", R.layout.set_income_call_video_bottom_sheet_dialog);
      // The last key, matching case 222. Together the puts give 222 keys, the same count as the
      // outer table's entries.
      sKeys.put("layout/tab_home_title_0", R.layout.tab_home_title);
    }
  }
}
