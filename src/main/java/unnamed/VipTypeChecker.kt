/*
 * Answers feature and look checks from one flavor string, which the getter reads from the
 * app_flavor resource on first use and caches. Setting flavor assigns it directly; setting it to
 * null makes the next read load the resource again. There are three kinds of check. Exact-name
 * checks compare the whole string case-sensitively. Letter checks compare its upper-cased first
 * letter. The rest return false whatever the flavor. A few named checks delegate to one of the
 * first two kinds.
 */
package unnamed

import com.obsadex.ringelves.App
import com.xnxzm.xreeringtone.R

/**
 * The build's flavor and style switches. The flavor is one setting (R.string.app_flavor); each
 * isFlavorX() compares with it, and a named style or theme check holds only for the flavors the
 * code ties it to.
 */
object VipTypeChecker {

    /** The build's flavor; read once from the setting. */
    var flavor: String? = null
        get() = field ?: App.instance.getString(R.string.app_flavor).also { field = it }

    /**
     * Reads through the flavor getter, so the first call of any check triggers the resource read.
     */
    private fun isFlavor(name: String): Boolean = flavor == name

    /** The letter-suffixed checks hold for the letter of the build's flavor. */
    private fun isLetter(letter: Char): Boolean = flavor?.firstOrNull()?.uppercaseChar() == letter

    /**
     * At most one exact-name check holds at a time, since each compares the same string with a
     * different name.
     */
    fun isFlavorEcho(): Boolean = isFlavor("echo")
    fun isFlavorFoxtrot(): Boolean = isFlavor("foxtrot")
    fun isFlavorGolf(): Boolean = isFlavor("golf")
    /**
     * Case matters here: flavor "November" fails this check but still passes the N letter checks.
     */
    fun isFlavorNovember(): Boolean = isFlavor("november")
    fun isFlavorPapa(): Boolean = isFlavor("papa")
    fun isFlavorRomeo(): Boolean = isFlavor("romeo")
    fun isFlavorWhiskey(): Boolean = isFlavor("whiskey")
    fun isFlavorXray(): Boolean = isFlavor("xray")
    /**
     * Name and letter checks overlap: flavor "delta" also makes isTypeD, isVipTypeD, isStyleD and
     * LinkTheme's isTypeD true.
     */
    fun isFlavorDelta(): Boolean = isFlavor("delta")
    fun isFlavorHotel(): Boolean = isFlavor("hotel")
    fun isFlavorIndia(): Boolean = isFlavor("india")
    fun isFlavorKilo(): Boolean = isFlavor("kilo")
    fun isFlavorMike(): Boolean = isFlavor("mike")
    fun isFlavorOscar(): Boolean = isFlavor("oscar")
    fun isFlavorSierra(): Boolean = isFlavor("sierra")
    fun isFlavorYankee(): Boolean = isFlavor("yankee")

    /**
     * All four return false for every flavor; UserManager.isVip, by contrast, reads the cached
     * membership.
     */
    fun isVip(): Boolean = false
    fun isSuperVip(): Boolean = false
    fun isFree(): Boolean = false
    fun isShowAd(): Boolean = false

    /**
     * These return false whatever the flavor, so any branch on them takes its false path.
     */
    fun isHotTipStyle(): Boolean = false
    fun isAltHotTipStyle(): Boolean = false
    fun isGreenStyle(): Boolean = false
    fun isRedStyle(): Boolean = false
    fun isStyleWithIndicator(): Boolean = false
    fun isAltStyleWithIndicator(): Boolean = false

    /**
     * None of the colour themes depends on the flavor; all return false.
     */
    fun isAquaTheme(): Boolean = false
    fun isAzureTheme(): Boolean = false
    fun isBrightBlueTheme(): Boolean = false
    fun isCornflowerTheme(): Boolean = false
    fun isCustomColorTheme(): Boolean = false
    fun isEmeraldTheme(): Boolean = false
    fun isGoldTheme(): Boolean = false
    fun isGreenTheme(): Boolean = false
    fun isIndigoTheme(): Boolean = false
    fun isMintTheme(): Boolean = false
    fun isOrchidTheme(): Boolean = false
    fun isPinkTheme(): Boolean = false
    fun isPrimaryAccentTheme(): Boolean = false
    fun isPrimaryColorTheme(): Boolean = false
    fun isRedTheme(): Boolean = false
    fun isRoyalBlueTheme(): Boolean = false
    fun isSeaGreenTheme(): Boolean = false
    fun isTealTheme(): Boolean = false
    fun isVioletTheme(): Boolean = false

    /**
     * There is no isTypeA here; the letter 'A' is tested only by LinkTheme's isTypeA.
     */
    fun isTypeB(): Boolean = isLetter('B')
    fun isTypeC(): Boolean = isLetter('C')
    fun isTypeD(): Boolean = isLetter('D')
    fun isTypeE(): Boolean = isLetter('E')
    fun isTypeF(): Boolean = isLetter('F')
    fun isTypeG(): Boolean = isLetter('G')
    fun isTypeH(): Boolean = isLetter('H')
    fun isTypeI(): Boolean = isLetter('I')
    fun isTypeJ(): Boolean = isLetter('J')
    fun isTypeK(): Boolean = isLetter('K')
    fun isTypeL(): Boolean = isLetter('L')
    /**
     * From M onward there is no LinkTheme counterpart, since its checks stop at L.
     */
    fun isTypeM(): Boolean = isLetter('M')
    fun isTypeN(): Boolean = isLetter('N')
    fun isTypeO(): Boolean = isLetter('O')
    fun isTypeP(): Boolean = isLetter('P')
    fun isTypeQ(): Boolean = isLetter('Q')
    fun isTypeR(): Boolean = isLetter('R')
    /**
     * Example: flavor "sierra" has first letter 's', upper-cased to 'S', so isTypeS, isStyleS and
     * isConsentPrefixStyle are all true.
     */
    fun isTypeS(): Boolean = isLetter('S')
    fun isTypeT(): Boolean = isLetter('T')
    fun isTypeU(): Boolean = isLetter('U')
    fun isTypeV(): Boolean = isLetter('V')
    fun isTypeW(): Boolean = isLetter('W')
    fun isTypeX(): Boolean = isLetter('X')
    fun isTypeY(): Boolean = isLetter('Y')

    /** This product's own home list, with its rank, singer, theme and current-ringtone tiles. */
    fun isVipType(): Boolean = isFlavorXray()
    /**
     * Same letter test as the isType checks; only the letters listed here have a VipType check.
     */
    fun isVipTypeD(): Boolean = isLetter('D')
    fun isVipTypeH(): Boolean = isLetter('H')
    fun isVipTypeK(): Boolean = isLetter('K')
    fun isVipTypeL(): Boolean = isLetter('L')
    fun isVipTypeM(): Boolean = isLetter('M')
    fun isVipTypeN(): Boolean = isLetter('N')
    fun isVipTypeO(): Boolean = isLetter('O')
    fun isVipTypeR(): Boolean = isLetter('R')
    fun isVipTypeT(): Boolean = isLetter('T')
    fun isVipTypeX(): Boolean = isLetter('X')
    fun isVipTypeY(): Boolean = isLetter('Y')

    /**
     * There is no isStyleA or isStyleJ; every other letter from B to Y has one.
     */
    fun isStyleB(): Boolean = isLetter('B')
    fun isStyleC(): Boolean = isLetter('C')
    fun isStyleD(): Boolean = isLetter('D')
    fun isStyleE(): Boolean = isLetter('E')
    fun isStyleF(): Boolean = isLetter('F')
    fun isStyleG(): Boolean = isLetter('G')
    fun isStyleH(): Boolean = isLetter('H')
    fun isStyleI(): Boolean = isLetter('I')
    fun isStyleK(): Boolean = isLetter('K')
    fun isStyleL(): Boolean = isLetter('L')
    fun isStyleM(): Boolean = isLetter('M')
    fun isStyleN(): Boolean = isLetter('N')
    fun isStyleO(): Boolean = isLetter('O')
    fun isStyleP(): Boolean = isLetter('P')
    fun isStyleQ(): Boolean = isLetter('Q')
    fun isStyleR(): Boolean = isLetter('R')
    fun isStyleS(): Boolean = isLetter('S')
    fun isStyleT(): Boolean = isLetter('T')
    fun isStyleU(): Boolean = isLetter('U')
    fun isStyleV(): Boolean = isLetter('V')
    fun isStyleW(): Boolean = isLetter('W')
    fun isStyleX(): Boolean = isLetter('X')
    fun isStyleY(): Boolean = isLetter('Y')

    /** VipActivity draws style X's member link brown and styles O/S open with "开通会员即表示同意". */
    fun isBrownLinkStyle(): Boolean = isStyleX()
    /**
     * True for flavors starting with O or S. With flavor "xray", isVipType, isBrownLinkStyle and
     * the X letter checks all hold together.
     */
    fun isConsentPrefixStyle(): Boolean = isStyleO() || isStyleS()

    fun shouldExpandBottomSheet(): Boolean = false

    /** The home screen's variants (HomeFragment); echo's home has the banners, the others none. */
    fun isBannerVariant(): Boolean = isFlavorEcho()
    /**
     * Of the home variants, only isBannerVariant depends on the flavor; every check from here to
     * the end of the group returns false.
     */
    fun isCustomTabVariant(): Boolean = false
    fun isVipLoginVariant(): Boolean = false
    fun isNoBenefitVariant(): Boolean = false
    fun isRankTypeVariant(): Boolean = false
    fun isCallVideoVariant(): Boolean = false
    fun isTagListVariant(): Boolean = false
    fun isFestivalToolVariant(): Boolean = false
    fun isZipCodeVariant(): Boolean = false
    fun isBmiVariant(): Boolean = false
    fun isZodiacVariant(): Boolean = false
    fun isUnitConvertVariant(): Boolean = false
    fun isSearchIconVariant(): Boolean = false
    fun isTraditionColorVariant(): Boolean = false
    fun isDarkStatusBarVariant(): Boolean = false
    fun isWideDividerVariant(): Boolean = false

    /** The profile screen's skins (PersonActivity); none is tied to this flavor. */
    fun isAccountSettingsSkin(): Boolean = false
    fun isBlackArrowSkin(): Boolean = false
    fun isBrightSkin(): Boolean = false
    fun isCalmSkin(): Boolean = false
    fun isCenterSkin(): Boolean = false
    fun isClassicSkin(): Boolean = false
    fun isClearSkin(): Boolean = false
    fun isFreshSkin(): Boolean = false
    fun isLightSkin(): Boolean = false
    fun isLogoutToastSkin(): Boolean = false
    fun isModifyDialogSkin(): Boolean = false
    fun isPickerDialogSkin(): Boolean = false
    fun isProfileSkin(): Boolean = false
    fun isPureSkin(): Boolean = false
    fun isSimpleSkin(): Boolean = false
    fun isSoftSkin(): Boolean = false
    fun isTeenageSkin(): Boolean = false

    /**
     * These style switches return false for any flavor.
     */
    fun isContactStyle(): Boolean = false
    fun isDrawableInputStyle(): Boolean = false
    fun isHighlightAllStyle(): Boolean = false
    fun isPlainStatusBarStyle(): Boolean = false
    fun isScheduleTipStyle(): Boolean = false
    fun isShapeInputStyle(): Boolean = false
    fun isSpacedContactStyle(): Boolean = false
    fun isTitleBarOffsetStyle(): Boolean = false
    fun useShortPermissionTitle(): Boolean = false
    fun useLightStatusBarText(): Boolean = false
    fun hasRankBackground(): Boolean = false

    /** Golf's feedback ends in the thank-you dialog (FeedbackSuccessDialog). */
    fun isSpecialUser(): Boolean = isFlavorGolf()
    /**
     * Apart from isSpecialUser, every check in this group returns false.
     */
    fun isCustomVip(): Boolean = false
    /**
     * isTypeOne to isTypeEight are fixed false and unrelated to the letter checks isTypeB to
     * isTypeY.
     */
    fun isTypeOne(): Boolean = false
    fun isTypeTwo(): Boolean = false
    fun isTypeThree(): Boolean = false
    fun isTypeFour(): Boolean = false
    fun isTypeFive(): Boolean = false
    fun isTypeSix(): Boolean = false
    fun isTypeSeven(): Boolean = false
    fun isTypeEight(): Boolean = false
    /**
     * Both ad checks return false, as does isShowAd.
     */
    fun isDenseAdMode(): Boolean = false
    fun isDenseAdChannel(): Boolean = false
    fun hideLikeButton(): Boolean = false
    fun useSingerStyle(): Boolean = false
    fun useSpanTitleStyle(): Boolean = false

    // the mine tab's skins
    /** Hotel's mine tab holds the settings rows and 账号设置, which its settings screen hides. */
    fun isAccountSetSkin(): Boolean = isFlavorHotel()
    /**
     * Of the mine-tab skins, only isAccountSetSkin, isContactSkin and isWorldTimeSkin read the
     * flavor, for hotel, papa and india.
     */
    fun isBannerSkin(): Boolean = false
    /** Papa's mine tab opens 常用铃声, 我的铃单 and 当前铃声. */
    fun isContactSkin(): Boolean = isFlavorPapa()
    /**
     * With flavor "papa", isContactSkin and the P letter checks isTypeP and isStyleP are true
     * together.
     */
    fun isCountdownSkin(): Boolean = false
    fun isDataCountSkin(): Boolean = false
    fun isDeviceInfoSkin(): Boolean = false
    fun isDurationSkin(): Boolean = false
    fun isEncouragementSkin(): Boolean = false
    fun isFestivalSkin(): Boolean = false
    fun isJokeSkin(): Boolean = false
    fun isLoanSkin(): Boolean = false
    fun isLocalMusicSkin(): Boolean = false
    fun isLocalRingSkin(): Boolean = false
    fun isLocalityBillSkin(): Boolean = false
    fun isMyRingSkin(): Boolean = false
    fun isRedTabSkin(): Boolean = false
    fun isSmsLoginSkin(): Boolean = false
    fun isTodayHistorySkin(): Boolean = false
    fun isTrafficSkin(): Boolean = false
    fun isUnitConvertSkin(): Boolean = false
    fun isUsuallyRingSkin(): Boolean = false
    /**
     * Returns false for every flavor, so this check never hides the VIP entry.
     */
    fun isVipEntryHidden(): Boolean = false
    /** The tools flavor: its mine tab opens the world time and formula tools. */
    fun isWorldTimeSkin(): Boolean = isFlavorIndia()
}
