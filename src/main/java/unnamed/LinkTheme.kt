/*
 * Top-level checks of whether the upper-cased first letter of VipTypeChecker's flavor equals a
 * given letter, the same test as that object's letter checks.
 */
package unnamed

/** The agreement links' colour theme, by the letter of the build's flavor. */
private fun isLinkTheme(letter: Char): Boolean = VipTypeChecker.flavor?.firstOrNull()?.uppercaseChar() == letter

/**
 * Example: with flavor "delta" the first letter 'd' becomes 'D', so only isTypeD() here is true.
 */
fun isTypeA(): Boolean = isLinkTheme('A')
fun isTypeB(): Boolean = isLinkTheme('B')
fun isTypeC(): Boolean = isLinkTheme('C')
fun isTypeD(): Boolean = isLinkTheme('D')
fun isTypeE(): Boolean = isLinkTheme('E')
fun isTypeF(): Boolean = isLinkTheme('F')
fun isTypeG(): Boolean = isLinkTheme('G')
fun isTypeH(): Boolean = isLinkTheme('H')
fun isTypeI(): Boolean = isLinkTheme('I')
fun isTypeJ(): Boolean = isLinkTheme('J')
fun isTypeK(): Boolean = isLinkTheme('K')
fun isTypeL(): Boolean = isLinkTheme('L')
