// Stand-in for the phone carrier's colour ring-back tone (彩铃) service, which is not rebuilt: it
// takes an order for a ringtone and refuses it, since the service is not open to this number. No
// order succeeds.
package carrier

object CrbtCarrier {
    /** Orders the ringtone [ringId] as the colour ring-back tone; answers with the carrier's refusal. */
    @Suppress("UNUSED_PARAMETER")
    fun order(ringId: String): String = "设置失败：当前号码未开通彩铃业务"
}
