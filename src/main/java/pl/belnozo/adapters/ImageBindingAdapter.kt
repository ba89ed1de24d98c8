/*
 * Supplies data-binding adapters that turn bound values into view state: a drawable resource,
 * visibility switched by a string or a boolean, a timestamp shown as a time or a date with a
 * matching color, a remote circular image with a placeholder fallback, and question text with an
 * optional suffix. Each adapter is a static method so that generated binding code can call it, and
 * none of them share state. The two private helpers only format a timestamp, and setHumanDate
 * chooses which one to use.
 */
package pl.belnozo.adapters

import android.content.Intent.ACTION_DIAL
import android.content.Intent.ACTION_VIEW
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.squareup.picasso.Picasso
import java.util.Calendar
import java.util.Locale
import pl.belnozo.CommonCfg
import pl.belnozo.R

@Suppress("unused")
object ImageBindingAdapter {

    /**
     * Handles android:src when the bound value is an Int, treating it as a drawable resource id.
     */
    @BindingAdapter("android:src")
    @JvmStatic
    fun setImageUrl(imageView: ImageView, resource: Int) {
        imageView.setImageResource(resource)
    }

    @BindingAdapter("welcomeVisibility")
    @JvmStatic
    fun setWelcomeVisibility(layout: View, text: String?) {
        // A null text leaves the visibility as it was. An empty string hides the layout with
        // INVISIBLE, which keeps its space, and any other string shows it.
        if (text != null) {
            if (text == "") {
                layout.visibility = INVISIBLE
            } else {
                layout.visibility = VISIBLE
            }
        }
    }

    @BindingAdapter("pagerVisibility")
    @JvmStatic
    fun setPagerVisibility(layout: View, text: String?) {
        // This is the inverse of setWelcomeVisibility: an empty string shows the layout, a
        // non-empty one hides it, and null changes nothing, so the two layouts bound to the same
        // text swap places.
        if (text != null) {
            if (text == "") {
                layout.visibility = VISIBLE
            } else {
                layout.visibility = INVISIBLE
            }
        }
    }

    @BindingAdapter("timestamp")
    @JvmStatic
    fun setHumanDate(textView: AppCompatTextView, timestamp: Long) {
        // Both the text and the color are set on every call, so a recycled view keeps no color
        // from an earlier timestamp. Today's timestamps show as a time in the tab indicator color,
        // and those from any other day show as a date in the primary dark color.
        if (!DateUtils.isToday(timestamp)) {
            textView.text = convertTimestampToDate(timestamp)
            textView.setTextColor(
                ContextCompat.getColor(
                    textView.context,
                    R.color.colorPrimaryDark
                )
            )
        } else {
            textView.text = convertTimestampToTime(timestamp)
            textView.setTextColor(
                ContextCompat.getColor(
                    textView.context,
                    android.R.color.tab_indicator_text
                )
            )
        }
    }

    /**
     * Reads the millis through a Calendar in the default time zone. For example, the fifth of
     * March gives "05.03". The year is dropped, so the same day in different years looks the same.
     */
    private fun convertTimestampToDate(timestamp: Long): String {
        val calendar = Calendar.getInstance(Locale.getDefault())
        calendar.timeInMillis = timestamp
        return DateFormat.format("dd.MM", calendar).toString()
    }

    /**
     * Uses a 24-hour clock, so a quarter past two in the afternoon gives "14:15".
     */
    private fun convertTimestampToTime(timestamp: Long): String {
        val calendar = Calendar.getInstance(Locale.getDefault())
        calendar.timeInMillis = timestamp
        return DateFormat.format("HH:mm", calendar).toString()
    }

    @BindingAdapter(value = ["bubbleImg", "bubbleError"], requireAll = false)
    @JvmStatic
    fun setBubbleImage(imageView: ImageView, resource: String?, error: String?) {
        // A non-empty path is appended to the server host and loaded, cropped to a circle. With no
        // path (or a null one, when the layout leaves the attribute out), the error value picks a
        // placeholder: the view action gives the message circle, the dial action the phone circle,
        // and anything else the web circle.
        if (!resource.isNullOrEmpty()) {
            // The URL is the host followed by the path as given, so the path must be relative to
            // CommonCfg.SERVER_HOST.
            Picasso.get()
                .load(CommonCfg.SERVER_HOST + resource)
                .transform(PicassoCircleTransformation())
                .into(imageView)
        } else {
            when (error) {
                ACTION_VIEW -> {
                    imageView.setImageResource(R.drawable.circle_msg_bg)
                }
                ACTION_DIAL -> {
                    imageView.setImageResource(R.drawable.circle_phone_bg)
                }
                else -> {
                    imageView.setImageResource(R.drawable.circle_www_bg)
                }
            }
        }
    }

    @BindingAdapter(value = ["questionText", "additionalQuestionText"], requireAll = false)
    @JvmStatic
    fun setQuestionText(textView: TextView, questionText: String?, additionalQuestionText: String?) {
        // The additional text is appended in parentheses, e.g. "Age" and "years" give "Age
        // (years)". A null one, left out or unbound, counts as empty.
        if (!additionalQuestionText.isNullOrEmpty()) {
            val question = "$questionText" + " ($additionalQuestionText)"
            textView.text = question
        } else {
            textView.text = questionText
        }
    }

    @BindingAdapter("visibleView")
    @JvmStatic
    fun setSignupLoading(layout: View, showOrHide: Boolean?) {
        // A null value counts as false, so an unbound value removes the view from the layout with
        // GONE rather than only hiding it.
        if (showOrHide != null && showOrHide) {
            layout.visibility = VISIBLE
        } else {
            layout.visibility = GONE
        }
    }
}
