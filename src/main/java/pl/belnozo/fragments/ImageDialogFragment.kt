/*
 * Shows one server image in a dialog. The layout is inflated through data binding, and once the
 * view exists Picasso loads the server host plus the relative path stored under PARAMS in the
 * arguments into the image view. When no arguments are set, the image view stays empty.
 */
package pl.belnozo.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import com.squareup.picasso.Picasso

import pl.belnozo.CommonCfg
import pl.belnozo.R
import pl.belnozo.databinding.ImageDialogFragmentBinding

class ImageDialogFragment : DialogFragment() {

    lateinit var binding: ImageDialogFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.image_dialog_fragment, null, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            Picasso.get().load(CommonCfg.SERVER_HOST + arguments!!.getString(PARAMS)).into(binding.image)
        }
    }

    companion object {
        const val PARAMS = "PARAMS"
        const val TAG = "ImageDialogFragment"
    }

}
