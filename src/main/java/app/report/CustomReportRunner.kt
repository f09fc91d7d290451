/*
 * Binds a view, its source info, settings, options and sampler to a CustomReporter, so the report
 * can run later as a plain no-argument function, such as a FunctionRunnable block.
 */
package app.report

import app.report.info.Settings
import app.report.sampling.Sampler
import app.report.source.ReportOptions
import app.report.source.SourceInfo
import com.lynx.tasm.LynxView

class CustomReportRunner(
    private val reporter: CustomReporter,
    private val lynxView: LynxView,
    private val sourceInfo: SourceInfo,
    private val settings: Settings,
    private val options: ReportOptions,
    private val sampler: Sampler,
) : () -> Unit {

    override fun invoke() {
        report()
    }

    private fun report() {
        reporter.report(lynxView, sourceInfo, settings, options, sampler)
    }

}
