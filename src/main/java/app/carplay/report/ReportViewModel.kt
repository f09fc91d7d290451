/*
 * Holds the state that one activity's report screens share: the page, the loaded reasons and
 * title, the chosen reason, the description, the submission state and one-off events in
 * stateHolder. start has to run before submit, because it stores the submitter and loads the
 * reasons off the main thread. submit moves from page 0 to the form and then sends the report,
 * taking stateLive through loading to success or error.
 */
package app.carplay.report

import androidx.lifecycle.LiveData
import app.arch.SingleLiveEvent
import app.carplay.report.model.ReasonItem
import app.thread2.doAsync
import app.thread2.runOnUiThreadIfAlive
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import androidx.fragment.app.FragmentActivity as m_2
import androidx.lifecycle.ViewModel as f0
import androidx.lifecycle.ViewModelProvider as h0
import androidx.lifecycle.MutableLiveData as x_2

class ReportViewModel : f0() {

    val stateHolder         = SingleLiveEvent<ReportEvent>()
    private val _currentPage = x_2<Int>()
    val currentPageLive: LiveData<Int> = _currentPage
    val selectedReason = x_2<ReasonItem>()
    val description = x_2<String>()
    private val reasons   = x_2<List<ReasonItem>>()

    val reasonsLive: LiveData<List<ReasonItem>> = reasons

    private val titleText = x_2<String>()
    val titleLive: LiveData<String> = titleText

    private val stateLiveHolder = x_2<ReportState>()
    val stateLive: LiveData<ReportState> = stateLiveHolder
    private  var submitter: ReportSubmitter ?= null

    /**
     * resetPage runs before initialize, so the page is 0 before the hide event is set; resetData
     * then sets it to 0 again.
     */
    init {
        resetPage();
        initialize();
    }

    fun resetPage() {
        if(PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 130532).isSupported) {
            return
        }
        _currentPage.value = 0
    }

    fun resetData() {
        if(PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 130533).isSupported) {
            return
        }
        resetPage()
        // The title is not cleared here and keeps its value until start loads a new one.
        reasons.value = null

        selectedReason.value  = null

        description.value = null

        // With the state null, submit can send again, because it only blocks while the state is
        // SubmitLoading.
        stateLiveHolder.value = null
    }


    fun initialize() {
        if(PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 130537).isSupported) {
            return
        }
        stateHolder.value = ReportEvent.HideReport("Report")
        resetData()
    }


    fun turnPage(offset         : Int         ) {
       
        if(PatchProxy.proxy(arrayOf<Any?>(offset), this, changeQuickRedirect, false, 130539).isSupported) {
            return
        }

        // When the page has no value the call does nothing. Example: page 0 with an offset of 1
        // gives page 1, which is the form.
        val page = _currentPage.value ?: return
        _currentPage.value = page + offset
    }

    fun start(dataSource: ReasonDataSource, submitter: ReportSubmitter, error_code: Int) {
        if(PatchProxy.proxy(arrayOf<Any?>(dataSource, submitter, error_code), this, changeQuickRedirect, false, 130540).isSupported) {
            return
        }

        this.submitter = submitter
        resetPage()
        // The page is reset before the show event, so the report opens on the reasons page with
        // error_code carried in the event.
        stateHolder.value = ReportEvent.ShowReport("Report", error_code)

        doAsync {
            val list = dataSource.getReasons()
            val title = dataSource.title
            // The values are set back on the UI thread, because LiveData.setValue must run there.
            runOnUiThreadIfAlive {
                reasons.value = list
                titleText.value = title
            }
        }
    }

    /**
     * The confirm button: on the reasons page it turns to the form (a reason that can't be
     * reported here gets the rejected dialog instead); on the form it sends the report once.
     */
    fun submit() {
        val reason = selectedReason.value ?: return
        // The reportable check comes before the page check, so an unreportable reason is rejected
        // on either page.
        if (!reason.reportable) {
            stateHolder.value = ReportEvent.ShowRejected("Report")
            return
        }
        if (_currentPage.value == 0) {
            turnPage(1)
            return
        }
        val submitter = submitter ?: return
        // A second tap while a submission is loading is ignored, so the report goes out only once.
        if (stateLiveHolder.value == ReportState.SubmitLoading) {
            return
        }
        stateLiveHolder.value = ReportState.SubmitLoading
        submitter.submit(reason.reason, reason.text, description.value ?: "") {
            // A report the backend already has counts as sent.
            onDuplicate = { runOnUiThreadIfAlive { stateLiveHolder.value = ReportState.SubmitSuccess; stateHolder.value = ReportEvent.ShowSuccess("Report", submitter.aid) } }
            onSuccess = { runOnUiThreadIfAlive { stateLiveHolder.value = ReportState.SubmitSuccess; stateHolder.value = ReportEvent.ShowSuccess("Report", submitter.aid) } }
            // postValue hands the error state over to the main thread, where the success states
            // are also set.
            onError = { code, message -> stateLiveHolder.postValue(ReportState.SubmitError(code, message)) }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun get(activity: m_2): ReportViewModel {
            val result = PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 130524)
            if(result.isSupported) {
                return result.result as ReportViewModel
            }
            // A ViewModelProvider scoped to the activity returns the same instance to every caller
            // in that activity, so its fragments share one report state.
            return h0(activity).get(ReportViewModel::class.java)
        }
    }
}
