/*
 * Builds styled text piece by piece. add appends a piece, clears every style field, runs the
 * caller's block to set them, then attaches spans over just that piece's character range. The
 * style fields are shared scratch state that only means something while one block runs.
 * SpanBuilder, buildSpan and the many extension aliases all go through add.
 */
package unnamed

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View

/**
 * Builds styled text: each piece of text is appended and then styled by a block that sets its
 * colour, underline and click action.
 */
class SpanScope {
    val text = SpannableStringBuilder()

    /**
     * Foreground colour of the current piece; style, setTextColor, textColor, color and
     * foregroundColor all write this same field.
     */
    var color: Int? = null
    /** An explicit underline colour for a clickable piece; 0 means no underline. */
    var underline: Int? = null
    /**
     * Per-piece scratch values; add sets each to null before running a block, so no setting
     * carries over to the next piece.
     */
    private var click: (() -> Unit)? = null
    private var textStyle: Int? = null
    private var size: Int? = null
    private var background: Int? = null
    private var decoration: String? = null

    /** The click action of the piece being styled. */
    var clickListener: (() -> Unit)?
        get() = click
        set(value) {
            click = value
        }

    fun style(color: Int): SpanScope {
        this.color = color
        return this
    }

    fun onClick(action: () -> Unit): SpanScope {
        click = action
        return this
    }

    fun setTextColor(color: Int) {
        this.color = color
    }

    fun textColor(color: Int) {
        this.color = color
    }

    fun color(color: Int) {
        this.color = color
    }

    fun foregroundColor(color: Int) {
        this.color = color
    }

    fun backgroundColor(color: Int) {
        background = color
    }

    /** The size in px. */
    fun textSize(px: Int) {
        size = px
    }

    fun typeface(typeface: Typeface) {
        textStyle = typeface.style
    }

    /** "line-through" or "underline". */
    fun textDecoration(decoration: String) {
        this.decoration = decoration
    }

    /** "bold" or "normal". */
    fun fontStyle(style: String) {
        textStyle = if (style == "bold") Typeface.BOLD else Typeface.NORMAL
    }

    fun setOnClick(action: () -> Unit) {
        click = action
    }

    /**
     * Start is taken before appending, so the spans cover only the new characters: with "ab"
     * already built, adding "cd" styles the range 2 to 4.
     */
    fun add(piece: CharSequence, block: SpanScope.() -> Unit): SpanScope {
        val start = text.length
        text.append(piece)
        color = null
        underline = null
        click = null
        textStyle = null
        size = null
        background = null
        decoration = null
        block()
        val end = text.length
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later outside this span.
        fun set(span: Any) = text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textStyle?.let { set(StyleSpan(it)) }
        size?.let { set(AbsoluteSizeSpan(it)) }
        background?.let { set(BackgroundColorSpan(it)) }
        // Any other decoration string adds no span.
        when (decoration) {
            "line-through" -> set(StrikethroughSpan())
            "underline" -> set(UnderlineSpan())
        }
        // Copied to locals so the ClickableSpan keeps this piece's values rather than the fields
        // the next add overwrites.
        val textColor = color
        val action = click
        val underlineColor = underline
        // A click action takes the place of ForegroundColorSpan: the colour is then applied
        // through the ClickableSpan's draw state.
        if (action != null) {
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = action()
                override fun updateDrawState(ds: TextPaint) {
                    if (textColor != null) ds.color = textColor
                    // The text is underlined only while underline was left null.
                    ds.isUnderlineText = underlineColor == null
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else if (textColor != null) {
            text.setSpan(ForegroundColorSpan(textColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return this
    }

    /**
     * Returns the builder itself, so later add calls still change the returned text.
     */
    fun build(): CharSequence = text
}

object SpanBuilder {
    /**
     * The default style block sets nothing, so the piece is appended with no spans.
     */
    fun appendSpan(scope: SpanScope, text: CharSequence, style: SpanScope.() -> Unit = {}) {
        scope.add(text, style)
    }

    fun appendText(scope: SpanScope, text: CharSequence) {
        scope.add(text) {}
    }
}

/** The styled text of block, as it is or through build(). */
class SpanText : SpannableStringBuilder() {
    fun build(): CharSequence = this
}

/**
 * SpannableStringBuilder.append copies the spans of a Spanned source, so the styles reach the new
 * SpanText.
 */
fun buildSpan(block: SpanScope.() -> Unit): SpanText =
    SpanText().apply { append(SpanScope().apply(block).text) }

/**
 * These extensions are aliases: each calls add with the given text and either the given style or
 * an empty one.
 */
fun SpanScope.plus(text: CharSequence, style: SpanScope.() -> Unit): SpanScope = add(text, style)

fun SpanScope.append(text: CharSequence): SpanScope = add(text) {}

fun SpanScope.appendText(text: CharSequence): SpanScope = add(text) {}

fun SpanScope.appendStyled(text: CharSequence, style: SpanScope.() -> Unit): SpanScope = add(text, style)

fun SpanScope.appendWithStyle(text: CharSequence, style: SpanScope.() -> Unit): SpanScope = add(text, style)

fun SpanScope.appendClickable(text: CharSequence, style: SpanScope.() -> Unit): SpanScope = add(text, style)

fun SpanScope.span(text: CharSequence, style: SpanScope.() -> Unit): SpanScope = add(text, style)

/** This text with one style over all of it. */
fun String.toSpan(style: SpanScope.() -> Unit): CharSequence = buildSpan { add(this@toSpan, style) }.build()

