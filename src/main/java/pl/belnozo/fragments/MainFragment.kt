/*
 * Shows the main menu screen: a list fed from MainFragmentViewModel's recyclerRowList, whose row
 * clicks are routed by row text to mail, policy, survey, notification or withdraw-form actions.
 * Dagger fills the injected fields in onAttach, before onCreateView builds the binding and view
 * model from them. Other screens open as fragment transactions on R.id.container with back-stack
 * entries. For mail, sendMail enqueues BackgroundIntentService work that carries
 * workerResultReceiver, and a SHOW_RESULT delivered to onReceiveResult launches the returned
 * Intent.
 */
package pl.belnozo.fragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import pl.com.bitcraft.audiomatchingsdk.audiomatching
import pl.belnozo.R
import pl.belnozo.adapters.MainFragmentAdapter
import pl.belnozo.clicklisteners.MainFragmentClickListener
import pl.belnozo.databinding.FragmentMainBinding
import pl.belnozo.pojo.RecyclerRow
import pl.belnozo.service.BackgroundIntentService
import pl.belnozo.service.WorkerResultReceiver
import pl.belnozo.utils.GradientColorGen
import pl.belnozo.utils.Helper
import pl.belnozo.viewmodel.MainFragmentViewModel
import pl.belnozo.viewmodel.ViewModelFactory

class MainFragment : Fragment(),
    MainFragmentClickListener,
    WorkerResultReceiver.Receiver {

    /**
     * Set in onCreateView; every member that touches views relies on it, so none may run before
     * that.
     */
    lateinit var binding: FragmentMainBinding

    @Inject
    lateinit var workerResultReceiver: WorkerResultReceiver

    @Inject
    lateinit var adapter: MainFragmentAdapter

    @Inject
    lateinit var factory: ViewModelFactory

    @Inject
    lateinit var mContext: Context

    /**
     * Created in onCreateView through the injected factory, so onViewCreated and onResume can use
     * it.
     */
    private lateinit var viewModel: MainFragmentViewModel


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_main, container, false
        )
        // Hooks the layout's click bindings to this fragment, so the close button reaches
        // onCloseButtonClicked.
        binding.click = this
        GradientColorGen.setButtonBackground(binding.closeButton, activity?.applicationContext)



        viewModel = ViewModelProviders.of(this, factory).get(MainFragmentViewModel::class.java)

        // Registers this fragment as the target of results sent back through the shared receiver.
        // Without it, the result of sendMail's work has nowhere to go.
        workerResultReceiver.setReceiver(this)

        binding.startButton.setOnClickListener {
            // Each click builds a fresh instance and starts it; no reference to it is kept.
            val audioMatching = audiomatching()
            audioMatching.start()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so viewModel is already assigned here.
        viewModel.startSurveyReminder()
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the layout manager, adapter and click listener are set again
        // each time the screen returns.
        initRecyclerList()
    }

    private fun initRecyclerList() {
        binding.lapsList.layoutManager = LinearLayoutManager(mContext)
        binding.lapsList.adapter = adapter
        adapter.setOnItemClickListener(object : MainFragmentAdapter.OnItemClickListener {
            override fun onClick(view: View, data: RecyclerRow) {
                processClickAction(data)
            }
        })

        // The observer of the previous resume goes first, so one observer feeds the adapter.
        viewModel.recyclerRowList.removeObservers(this)
        viewModel.recyclerRowList.observe(this, Observer {
            run {
                adapter.insertData(it)
            }
        })
    }

    private fun processClickAction(data: RecyclerRow) {
        val text = data.text
        // Matching is by displayed, localized text, so the row text must equal one of these string
        // resources exactly. The first match wins, and text matching none of them does nothing.
        if (text == getString(R.string.withdraw)) showForm()
        else if (text == getString(R.string.messages)) showNotifications()
        else if (text == getString(R.string.mail)) sendMail()
        else if (text == getString(R.string.policy)) showPolicy()
        else if (text == getString(R.string.survey)) showSurveys()


    }


    override fun onCloseButtonClicked() {
        // Sends the whole task to the background without finishing the activity, so the app keeps
        // its state.
        activity?.moveTaskToBack(true);
        Helper.sendTrackEvent("App minimize button clicked", mContext)
    }


    override fun onAttach(context: Context) {
        // Injection must come before super.onAttach, so the fields are set before any later
        // lifecycle call reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        // Only SHOW_RESULT is handled; any other result code, or a null bundle, is ignored.
        when (resultCode) {
            // SHOW_RESULT carries the Intent built for the mail action under RESULT_DATA. If
            // no installed app can handle it, startActivity throws and a snackbar is shown
            // instead.
            BackgroundIntentService.SHOW_RESULT -> resultData?.let {
                val intent = it.getParcelable(BackgroundIntentService.RESULT_DATA) as Intent?
                intent.let {
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        showSnackBar(R.string.no_email_clients)
                    }
                }
            }
        }
    }

    private fun sendMail() {
        val intent = Intent(context, BackgroundIntentService::class.java)
        // The receiver travels inside the Intent, so the service can reply to this fragment
        // through onReceiveResult.
        intent.putExtra(BackgroundIntentService.RECEIVER, workerResultReceiver)
        intent.action = BackgroundIntentService.ACTION_MAIL_INTENT
        BackgroundIntentService.enqueueWork(mContext, intent)
        Helper.sendTrackEvent("Send email button clicked", mContext)
    }

    private fun showPolicy() {
        activity?.let {
            val fragmentTransaction = it.supportFragmentManager.beginTransaction()
            // The four animations are enter, exit, pop-enter and pop-exit, in that order.
            fragmentTransaction.setCustomAnimations(
                R.anim.slide_in_left,
                R.anim.slide_out_right,
                R.anim.slide_out_left,
                R.anim.slide_out_right
            )
            // Uses add rather than replace, so this fragment stays in the container underneath,
            // and pressing back pops the policy screen off it.
            fragmentTransaction.add(R.id.container, RegulationsFragment(), "RegulationsFragment")
                .addToBackStack(null).commit()
            Helper.sendTrackEvent("Privacy policy button clicked", mContext)
        }
    }

    private fun showSurveys() {
        activity?.let {
        val fragmentTransaction = it.supportFragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(
            R.anim.slide_in_left,
            R.anim.slide_out_right,
            R.anim.slide_out_left,
            R.anim.slide_out_right
        )
        fragmentTransaction.add(R.id.container, SurveysFragment(), "SurveysFragment")
            .addToBackStack(null).commit()
            Helper.sendTrackEvent("Survey button clicked", mContext)
        }
    }

    private fun showForm() {
        val fragmentTransaction = activity?.supportFragmentManager?.beginTransaction()
        fragmentTransaction?.let {
            it.setCustomAnimations(
                R.anim.slide_in_left, R.anim.slide_out_left,
                R.anim.slide_in_right, R.anim.slide_out_right
            )
            // Unlike the other screens, this one uses replace, which tears down this fragment's
            // view. When back pops the entry, onCreateView runs again and re-registers the
            // receiver.
            it.replace(R.id.container, WithdrawFormFragment(), "WithdrawFormFragment")
                .addToBackStack(null).commit()
            Helper.sendTrackEvent("Withdraw button clicked", mContext)
        }
    }

    private fun showNotifications() {
        activity?.let {
        val fragmentTransaction = it.supportFragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(
            R.anim.slide_in_left, R.anim.slide_out_right,
            R.anim.slide_out_left, R.anim.slide_out_right
        )
        fragmentTransaction.add(R.id.container, NotificationFragment(), "NotificationFragment")
            .addToBackStack(null).commit()
            Helper.sendTrackEvent("Notifications button clicked", mContext)
        }
    }

    private fun showSnackBar(res: Int) {
        // If the view is already gone, no snackbar is shown.
        view?.apply {
            val snackbar = Snackbar.make(this, res, Snackbar.LENGTH_SHORT)
            setTextColor(snackbar, this@MainFragment.resources.getColor(R.color.colorWhite)).show()
        }
    }

    private fun setTextColor(snackbar: Snackbar, color: Int): Snackbar {
        (snackbar.view.findViewById<View>(R.id.snackbar_text) as TextView).setTextColor(color)
        return snackbar
    }

    companion object {
        const val TAG = "MainFragment"
    }
}
