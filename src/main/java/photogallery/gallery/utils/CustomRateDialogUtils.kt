/*
 * Shows a bottom-anchored star-rating dialog and routes the result: five stars open the app's
 * store page, and one to four stars go to the caller's callback. Star taps go through updateStars,
 * which sets the shared rating and hasRating fields and redraws the stars, emoji and button. The
 * submit button reads those same fields. Both fields live on the instance, so they carry over
 * between dialogs shown by the same object.
 */
package photogallery.gallery.utils

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import photogallery.gallery.R
import photogallery.gallery.databinding.BottomDialogRatingBinding

class CustomRateDialogUtils(private val activity: Activity) {

    /**
     * Current star count, 0 to 5; showRateDialog does not clear it, so a new dialog starts from
     * the last value.
     */
    private var rating = 0
    /**
     * True only while rating is 1 to 5; it decides whether the submit button acts or only shows a
     * toast.
     */
    private var hasRating = false

    /**
     * Builds a fresh Dialog and binding on every call; onRateClick receives the rating only when
     * it is below five.
     */
    fun showRateDialog(onRateClick: (rating: Int) -> Unit) {
        val dialog = Dialog(activity)
        val binding = BottomDialogRatingBinding.inflate(activity.layoutInflater)
        dialog.setContentView(binding.root)

        dialog.window?.let { window ->
            window.hideSystemBars()
        }
        binding.rateUsButton.setOnClickListener {
            // Without a rating, the tap only shows a toast and the dialog stays open.
            if (!hasRating) {
                Toast.makeText(binding.root.context, activity.getString(R.string.Z), Toast.LENGTH_SHORT).show()
            } else {
                // Called before either branch, so it runs for every rating from 1 to 5.
                appPreferences(activity).setRated(true)
                // Five stars open the store page, lower ratings go to the callback
                if (rating > 4) {
                    openPlayStore()
                    dialog.dismiss()
                } else {
                    dialog.dismiss()
                    onRateClick(rating)
                }
            }
        }
        binding.star1.setOnClickListener {
            updateStars(1, binding.star1, binding.star2, binding.star3, binding.star4, binding.star5, binding.ivRateEmoJi, binding.rateUsButton)
        }
        binding.star2.setOnClickListener {
            updateStars(2, binding.star1, binding.star2, binding.star3, binding.star4, binding.star5, binding.ivRateEmoJi, binding.rateUsButton)
        }
        binding.star3.setOnClickListener {
            updateStars(3, binding.star1, binding.star2, binding.star3, binding.star4, binding.star5, binding.ivRateEmoJi, binding.rateUsButton)
        }
        binding.star4.setOnClickListener {
            updateStars(4, binding.star1, binding.star2, binding.star3, binding.star4, binding.star5, binding.ivRateEmoJi, binding.rateUsButton)
        }
        binding.star5.setOnClickListener {
            updateStars(5, binding.star1, binding.star2, binding.star3, binding.star4, binding.star5, binding.ivRateEmoJi, binding.rateUsButton)
        }
        // The new dialog is not showing yet, so this always clears hasRating. A star must be
        // tapped in this dialog before the button acts, even though rating keeps its old value.
        if (!dialog.isShowing) {
            hasRating = false
        }
        // A transparent background, full width, content height and bottom gravity make the dialog
        // sit along the bottom edge.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.BOTTOM)
        UtilLib.applyFullscreenFlags(dialog)
        dialog.show()
    }

    /**
     * Applies a tapped star count to rating and redraws all five stars, the emoji and the button
     * text. Stars at or below the rating get drawable o and the rest get m; for example, a rating
     * of 3 sets star1 to star3 to o and star4 and star5 to m. Only a rating of 5 switches the
     * button text to j0.
     */
    fun updateStars(
        stars: Int,
        star1AppCompatImageView: AppCompatImageView,
        star2AppCompatImageView: AppCompatImageView,
        star3AppCompatImageView: AppCompatImageView,
        star4AppCompatImageView: AppCompatImageView,
        star5AppCompatImageView: AppCompatImageView,
        emojiImageView: AppCompatImageView,
        rateButtonAppCompatTextView : AppCompatTextView
    ) {

        // Tapping the current rating again lowers it by one
        rating = if (stars == rating) stars - 1 else stars
        // For example, with rating 1, tapping star 1 gives 0, which disables the button and falls
        // into the else branch.
        rateButtonAppCompatTextView.isEnabled = rating != 0

        when (rating) {
            1 -> {
                star1AppCompatImageView.setImageResource(R.drawable.o)
                star2AppCompatImageView.setImageResource(R.drawable.m)
                star3AppCompatImageView.setImageResource(R.drawable.m)
                star4AppCompatImageView.setImageResource(R.drawable.m)
                star5AppCompatImageView.setImageResource(R.drawable.m)
                emojiImageView.setImageResource(R.drawable.R)
                rateButtonAppCompatTextView.text = activity.resources.getString(R.string.i0)
                hasRating = true
            }

            2 -> {
                star1AppCompatImageView.setImageResource(R.drawable.o)
                star2AppCompatImageView.setImageResource(R.drawable.o)
                star3AppCompatImageView.setImageResource(R.drawable.m)
                star4AppCompatImageView.setImageResource(R.drawable.m)
                star5AppCompatImageView.setImageResource(R.drawable.m)
                emojiImageView.setImageResource(R.drawable.S)
                rateButtonAppCompatTextView.text = activity.resources.getString(R.string.i0)
                hasRating = true
            }

            3 -> {
                star1AppCompatImageView.setImageResource(R.drawable.o)
                star2AppCompatImageView.setImageResource(R.drawable.o)
                star3AppCompatImageView.setImageResource(R.drawable.o)
                star4AppCompatImageView.setImageResource(R.drawable.m)
                star5AppCompatImageView.setImageResource(R.drawable.m)
                emojiImageView.setImageResource(R.drawable.T)
                rateButtonAppCompatTextView.text = activity.resources.getString(R.string.i0)
                hasRating = true
            }

            4 -> {
                star1AppCompatImageView.setImageResource(R.drawable.o)
                star2AppCompatImageView.setImageResource(R.drawable.o)
                star3AppCompatImageView.setImageResource(R.drawable.o)
                star4AppCompatImageView.setImageResource(R.drawable.o)
                star5AppCompatImageView.setImageResource(R.drawable.m)
                emojiImageView.setImageResource(R.drawable.U)
                rateButtonAppCompatTextView.text = activity.resources.getString(R.string.i0)
                hasRating = true
            }

            5 -> {
                star1AppCompatImageView.setImageResource(R.drawable.o)
                star2AppCompatImageView.setImageResource(R.drawable.o)
                star3AppCompatImageView.setImageResource(R.drawable.o)
                star4AppCompatImageView.setImageResource(R.drawable.o)
                star5AppCompatImageView.setImageResource(R.drawable.o)
                emojiImageView.setImageResource(R.drawable.V)
                rateButtonAppCompatTextView.text = activity.resources.getString(R.string.j0)
                hasRating = true
            }

            else -> {
                // A rating of 0 resets every star to m and clears hasRating.
                star1AppCompatImageView.setImageResource(R.drawable.m)
                star2AppCompatImageView.setImageResource(R.drawable.m)
                star3AppCompatImageView.setImageResource(R.drawable.m)
                star4AppCompatImageView.setImageResource(R.drawable.m)
                star5AppCompatImageView.setImageResource(R.drawable.m)
                emojiImageView.setImageResource(R.drawable.T)
                rateButtonAppCompatTextView.text = activity.resources.getString(R.string.i0)
                hasRating = false
            }
        }
    }

    /**
     * Opens the store details page for this app's package with ACTION_VIEW.
     */
    fun openPlayStore() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}")

        // runCatching swallows any failure to start the activity, such as no app handling the
        // intent, and the call then does nothing.
        runCatching {
            activity.startActivity(intent)
        }
    }
}
