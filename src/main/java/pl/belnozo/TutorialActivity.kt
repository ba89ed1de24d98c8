/*
 * Decides, each time the activity is created, which tutorial slides MaterialIntroActivity will
 * page through, using the Helper permission checks before adding anything. Slides are added in
 * display order, so the order of the blocks here is the order the user sees.
 */
package pl.belnozo

import agency.tango.materialintroscreen.MaterialIntroActivity
import android.os.Bundle
import pl.belnozo.fragments.Slide1Fragment
import pl.belnozo.fragments.Slide2Fragment
import pl.belnozo.fragments.Slide3Fragment
import pl.belnozo.fragments.Slide4Fragment
import pl.belnozo.fragments.Slide4aGalaxyFragment
import pl.belnozo.fragments.Slide4aMiuiFragment
import pl.belnozo.fragments.Slide4bGalaxyFragment
import pl.belnozo.fragments.Slide4bMiuiFragment
import pl.belnozo.fragments.Slide5Fragment
import pl.belnozo.fragments.Slide6Fragment
import pl.belnozo.fragments.SlideThankYouFragment
import pl.belnozo.utils.Helper

/**
 * The showcase tutorial: the usage-access slides while that access is missing, then the
 * accessibility slides (Galaxy and MIUI devices get their own first ones) while the service is off.
 */
class TutorialActivity : MaterialIntroActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!Helper.usageAccessGranted(this)) {
            addSlide(Slide1Fragment())
            addSlide(Slide2Fragment())
            addSlide(Slide3Fragment())
        }
        if (!Helper.isAccessibilitySettingsOn(this)) {
            // Exactly one branch runs and the Galaxy check is tested first, so a device matching
            // both checks gets the Galaxy pair; any other device gets the single Slide4Fragment.
            when {
                Helper.isGalaxyDevice() -> {
                    addSlide(Slide4aGalaxyFragment())
                    addSlide(Slide4bGalaxyFragment())
                }
                Helper.isMiUi() -> {
                    addSlide(Slide4aMiuiFragment())
                    addSlide(Slide4bMiuiFragment())
                }
                else -> addSlide(Slide4Fragment())
            }
            addSlide(Slide5Fragment())
            addSlide(Slide6Fragment())
        }
        // Added unconditionally, so with both accesses already granted the tutorial is this one
        // slide; with neither granted, a Galaxy device sees 3 + 2 + 2 + 1 = 8 slides.
        addSlide(SlideThankYouFragment())
    }
}
