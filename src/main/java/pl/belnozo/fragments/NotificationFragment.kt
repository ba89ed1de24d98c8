/*
 * Shows a list of notifications in a RecyclerView fed by a view model's observable list, and turns
 * taps on rows and images into actions. Injection in onAttach sets the injected fields,
 * onCreateView inflates the binding and gets the view model, and onViewCreated styles the toolbar
 * before wiring the adapter, click listener and observer. A row tap builds an implicit intent from
 * the message's url and urlParam and starts it, and a tracking event is sent only when the start
 * succeeds. An image tap opens an image dialog when the message has a non-empty image path.
 */
package pl.belnozo.fragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject
import pl.belnozo.R
import pl.belnozo.adapters.NotificationsListAdapter
import pl.belnozo.databinding.FragmentNotificationBinding
import pl.belnozo.pojo.NotificationMsg
import pl.belnozo.utils.GradientColorGen
import pl.belnozo.utils.Helper
import pl.belnozo.viewmodel.NotificationViewModel
import pl.belnozo.viewmodel.ViewModelFactory

class NotificationFragment : Fragment() {

    @Inject
    lateinit var mContext: Context

    @Inject
    lateinit var factory: ViewModelFactory

    @Inject
    lateinit var adapter: NotificationsListAdapter

    lateinit var binding: FragmentNotificationBinding
    lateinit var viewModel: NotificationViewModel


    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so mContext, factory and adapter are set before
        // any later lifecycle callback reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification, container, false)
        // The view model is scoped to this fragment and built by the injected factory, so this
        // step depends on the injection done in onAttach.
        viewModel = ViewModelProviders
            .of(this, factory)
            .get(NotificationViewModel::class.java)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        GradientColorGen.setToolbarBackground(binding.toolbar, mContext)
        binding.toolbar.setNavigationIcon(R.drawable.back_arrow)
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        with(binding.toolbar) {
            setTitle(R.string.noti_title)
        }
        // This must run after onCreateView has set binding and viewModel, because both are
        // lateinit and reading them earlier would throw.
        initNotificationList()
    }

    fun initNotificationList() {
        binding.notificationList.layoutManager = LinearLayoutManager(mContext)
        binding.notificationList.adapter = adapter

        adapter.setOnItemClickListener(object : NotificationsListAdapter.OnItemClickListener {
            override fun onClick(view: View, data: NotificationMsg) {
                processItemClick(view, data)
            }

            override fun onImageClick(view: View, data: NotificationMsg) {
                processImageClick(view, data)
            }
        })

        // Each list the view model emits is copied to a mutable list and handed to the adapter,
        // with this fragment as the lifecycle owner.
        viewModel.observeNotificationList().observe(this, Observer<List<NotificationMsg>> {
            adapter.insertData(it.toMutableList())
        })
    }

    private fun processImageClick(view: View, data: NotificationMsg) {
        // An empty image path means the message has no image, so the tap does nothing.
        if (data.imagePath != "") {
            val imageDialog = ImageDialogFragment()
            imageDialog.arguments = Bundle().apply { putString(ImageDialogFragment.PARAMS, data.imagePath) }
            activity?.let { imageDialog.show(it.supportFragmentManager, "ImageDialogFragment") }
        }
    }

    private fun processItemClick(view: View, data: NotificationMsg) {
        try {
            // If no activity can handle the intent, startActivity throws
            // ActivityNotFoundException, so the tracking call below is skipped and a snackbar is
            // shown instead.
            startActivity(createImplicitIntent(data))

            Helper.sendTrackEvent("Selected notification",mContext, hashMapOf(Pair("notification", data)))
        } catch (e: ActivityNotFoundException) {
            val message = getString(R.string.activity_not_found)
            drawSnackbar(message)
        }
    }

    private fun drawSnackbar(message: String) {
        val snackbar = Snackbar.make(binding.overviewCoordinatorLayout, message, Snackbar.LENGTH_SHORT)
        val snackBarView = snackbar.view
        // The snackbar's own text view is found by the material library's id so the message text
        // can be set to white.
        val textView = snackBarView.findViewById(R.id.snackbar_text) as TextView
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite))
        snackbar.show()
    }

    companion object {

        const val TAG = "NotificationFragment"

        // Web links open as a view intent; otherwise the url itself is used as the intent action.
        fun createImplicitIntent(data: NotificationMsg): Intent {
            val intent = Intent()
            // A url starting with http becomes ACTION_VIEW with the url as data; any other value
            // is used as an action string, and only that branch gets the new-task flag.
            if (data.url.startsWith("http")) {
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(data.url)
            } else {
                intent.action = data.url
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                when (data.url) {
                    // For a dial action urlParam is taken as the number, so urlParam 123 gives the
                    // data tel:123.
                    Intent.ACTION_DIAL -> intent.data = Uri.parse("tel:${data.urlParam}")
                    Intent.ACTION_VIEW -> {
                        try {
                            // For a view action urlParam must be a JSON object, as in
                            // {"type":"text/plain","address":"123","sms_body":"hi"}, which sets
                            // the MIME type and both extras; address and sms_body are read only
                            // when type is present.
                            val jsonObject = JSONObject(data.urlParam)
                            if (jsonObject.has("type")) {
                                intent.type = jsonObject.getString("type")
                                if (jsonObject.has("address")) {
                                    intent.putExtra("address", jsonObject.getString("address"))
                                }
                                if (jsonObject.has("sms_body")) {
                                    intent.putExtra("sms_body", jsonObject.getString("sms_body"))
                                }
                            }
                        } catch (e: JSONException) {
                            // On malformed JSON the intent is still returned, keeping its action,
                            // flag and any fields set before the failure.
                            Log.w(TAG, "Sms push notification parsing error")
                        }
                    }
                }
            }
            // For action strings other than dial and view, the intent carries only the action and
            // the new-task flag.
            return intent
        }
    }
}
