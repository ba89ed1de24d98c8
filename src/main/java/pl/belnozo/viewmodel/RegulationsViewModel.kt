/*
 * Reads the regulation-granted flag once, during construction, and turns it into two LiveData
 * values: whether the up-navigation button is shown, and which label the regulations button
 * carries. A granted flag yields the decline text, otherwise the accept text. The preference is
 * not read again, so a later change shows only in a new instance.
 */
package pl.belnozo.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import pl.belnozo.R
import pl.belnozo.pojo.RegulationsBtnText
import pl.belnozo.utils.MySharedPrefs
import pl.belnozo.utils.PrefsKeys

class RegulationsViewModel @Inject constructor(private val prefs: MySharedPrefs, val app: Application) : AndroidViewModel(app) {

    private val showUpNavButton = MutableLiveData<Boolean>()
    private val regulationsBtnText = MutableLiveData<RegulationsBtnText>()

    init {
        initUpNavBtn()
        initAcceptButton()
    }

    private fun initAcceptButton() {
        // Both init steps read the same key with default false, so a missing preference behaves
        // like "not granted".
        regulationsBtnText.value = if (prefs.getBooleanData(PrefsKeys.IS_REGULATION_GRANTED, false))
            RegulationsBtnText(app.getString(R.string.decline_button_text))
        else
            RegulationsBtnText(app.getString(R.string.accept_button_text))
    }

    private fun initUpNavBtn() {
        showUpNavButton.value = prefs.getBooleanData(PrefsKeys.IS_REGULATION_GRANTED, false)
    }

    fun observerUpNavigationState(): LiveData<Boolean> = showUpNavButton

    fun observeBtnText(): LiveData<RegulationsBtnText> = regulationsBtnText

}
