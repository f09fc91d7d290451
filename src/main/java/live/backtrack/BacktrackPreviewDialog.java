/*
 * Bottom dialog that previews a backtrack recording and lets the user save it to the gallery, save
 * it as a draft or cancel it. The DrawerEventListener service is read from the DataCenter, and its
 * state at construction picks an int stage in the state field. onCreate binds the views and styles
 * the buttons for that stage. While attached, the dialog observes four DataCenter keys, and
 * onChanged turns state transitions and progress values into UI updates or a dismiss. show and
 * dismiss publish a visibility flag to the DataCenter and register or unregister the dialog in the
 * DialogRegistry. Cancelling in the done or in-progress stages first asks for confirmation through
 * BacktraceCancelDialog.
 */
package live.backtrack;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.backtrack.LiveVideoPreviewView;
import com.bytedance.android.livesdk.chatroom.widget.LiveCircleProgressView;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.KVData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import live.util2.LiveUtils;
import app.common.util.ScreenUtils2;
import app.accessibility.widget.DialogRegistry;
import app.live.ui2.BaseBottomDialog;
import app.live.room.callback.DrawerEventListener;
import app.live.model3.LiveMode;
import androidx.lifecycle.Observer;

public class BacktrackPreviewDialog extends BaseBottomDialog implements Observer<KVData> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View cancelView;
    public DataCenter dataCenter;
    public View loadingView;
    public DrawerEventListener backtrackService;
    public LiveVideoPreviewView previewView;
    public LiveCircleProgressView progressView;
    public TextView percentView;
    public View saveDraftView;
    public View saveLocalView;
    /**
     * Stage code: 1 is done, 2 is downloading, 3 is saving a draft, 4 is a backtrack in progress,
     * and 5 (set only in onChanged) is a failed backtrack.
     */
    public int state;
    public TextView titleView;

    /**
     * The service must be present under "data_backtrack_service", because getState is called on it
     * straight away.
     */
    public BacktrackPreviewDialog(Context context, DataCenter dataCenter) {
        super(context);
        this.dataCenter = dataCenter;
        this.backtrackService = dataCenter.get("data_backtrack_service", null);
        // Maps the service state to a stage. For example, DOWNLOAD gives 2, and BACKTRACK_DONE or
        // any unlisted state falls through to 1.
        DrawerEventListener.State state2 = this.backtrackService.getState();
        if (state2 == DrawerEventListener.State.DOWNLOAD) {
            this.state = 2;
        } else if (state2 == DrawerEventListener.State.SAVE_DRAFT) {
            this.state = 3;
        } else if (state2 == DrawerEventListener.State.BACKTRACK_DOING) {
            this.state = 4;
        } else {
            this.state = 1;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.garvinia_dialog_live_anchor_backtrack_preview;
    }

    /**
     * Puts the dialog in the done stage. All three buttons are enabled at full alpha, the preview
     * is stopped, the loading overlay is hidden (8 is View.GONE), and fresh click listeners
     * replace any earlier ones. It is used both from onCreate and from onChanged.
     */
    public final void showDoneState() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36884).isSupported) {
            this.cancelView.setEnabled(true);
            this.saveLocalView.setEnabled(true);
            this.saveDraftView.setEnabled(true);
            this.cancelView.setAlpha(1.0f);
            this.saveLocalView.setAlpha(1.0f);
            this.saveDraftView.setAlpha(1.0f);
            this.titleView.setText(R.string.garvinia_anchor_backtrack_preview_title_done);
            this.previewView.markStop();
            this.loadingView.setVisibility(8);
            this.cancelView.setOnClickListener(view -> {
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 36892).isSupported) {
                    onCancelClick();
                }
            });
            this.saveLocalView.setOnClickListener(view -> {
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 36877).isSupported) {
                    // Ignores clicks that arrive after the dialog has closed, so a save is not
                    // started twice.
                    if (!isShowing()) {
                        return;
                    }
                    // Builds a name from a "hotsoon_" prefix, the current time in milliseconds and
                    // ".mp4". For example, a time of 123456 gives "hotsoon_123456.mp4".
                    String fileName = LiveUtils.newBuilder("hotsoon_").append(System.currentTimeMillis()).append(".mp4").toString();
                    this.backtrackService.saveToGallery(getContext(), fileName);
                    dismiss();
                }
            });
            this.saveDraftView.setOnClickListener(view -> {
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 36890).isSupported) {
                    if (!isShowing()) {
                        return;
                    }
                    this.backtrackService.saveDraft(getContext());
                    dismiss();
                }
            });
        }
    }

    /**
     * Lets the anonymous callback below reach the base cancel without going through this class's
     * override.
     */
    public final void cancelSuper() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36888).isSupported) {
            super.cancel();
        }
    }

    /**
     * With no service nothing happens and the dialog stays open. A null state closes it directly,
     * BACKTRACK_DONE asks for confirmation first, and any other state closes directly.
     */
    public void cancel() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36891).isSupported) {
            DrawerEventListener drawerEventListener = this.backtrackService;
            if (drawerEventListener != null) {
                DrawerEventListener.State state2 = drawerEventListener.getState();
                if (state2 == null) {
                    cancelSuper();
                } else if (state2 == DrawerEventListener.State.BACKTRACK_DONE) {
                    new BacktraceCancelDialog(this.dataCenter, getContext(), new BacktraceCancelDialog.BacktraceCancelCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void onCancelRecord() {
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36873).isSupported) {
                                BacktrackPreviewDialog.this.cancelSuper();
                                if (BacktrackPreviewDialog.this.backtrackService != null) {
                                    BacktrackPreviewDialog.this.backtrackService.cancelBacktrack();
                                }
                            }
                        }

                        // Choosing to continue leaves this dialog open and unchanged.
                        public void onContinueRecord() {
                        }
                    }).show();
                } else {
                    cancelSuper();
                }
            }
        }
    }

    /**
     * Counterpart of show: it clears the "cmd_backtrack_preview_dialog_show" flag and removes the
     * "ANCHOR_BACKTRACK" entry from the registry.
     */
    public void dismiss() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36880).isSupported) {
            super.dismiss();
            if (this.dataCenter != null) {
                this.dataCenter.put("cmd_backtrack_preview_dialog_show", Boolean.valueOf(false));
            }
            DialogRegistry.getInstance().removeDialog("ANCHOR_BACKTRACK");
        }
    }

    /**
     * Stages 1 and 4 need confirmation before the backtrack is cancelled. Any other stage (2, 3 or
     * 5) cancels and dismisses immediately. In stages 2 and 3 the cancel button is disabled, so in
     * practice this path is reached from stage 5, where the listener installed for stage 4
     * remains.
     */
    public final void onCancelClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36883).isSupported) {
            int i = this.state;
            if (i == 1 || i == 4) {
                new BacktraceCancelDialog(this.dataCenter, getContext(), new BacktraceCancelDialog.BacktraceCancelCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onCancelRecord() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36874).isSupported) {
                            BacktrackPreviewDialog.this.backtrackService.cancelBacktrack();
                            BacktrackPreviewDialog.this.dismiss();
                        }
                    }

                    public void onContinueRecord() {
                    }
                }).show();
                return;
            }
            this.backtrackService.cancelBacktrack();
            dismiss();
        }
    }

    /**
     * Updates only while the loading overlay is visible (0 is View.VISIBLE). For example, 42 shows
     * "42%" and sets the ring to 42 of its maximum of 100.
     */
    public final void updateProgress(int i) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 36879).isSupported && this.loadingView.getVisibility() == 0) {
            this.percentView.setText(i + "%");
            this.progressView.setProgress(i);
        }
    }

    /**
     * Observers are added here and removed together in onDetachedFromWindow, so updates arrive
     * only while the dialog is attached.
     */
    public void onAttachedToWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36875).isSupported) {
            super.onAttachedToWindow();
            this.dataCenter.observeForever("data_backtrack_state_changed", this);
            this.dataCenter.observeForever("data_backtrack_progress_changed", this);
            this.dataCenter.observeForever("data_backtrack_operation_progress_changed", this);
            this.dataCenter.observeForever("data_save_back_record_preview_info", this);
        }
    }

    /**
     * Dispatches on the key. Null data for any key is ignored.
     */
    public void onChanged(KVData obj) {
        KVData kVData = (KVData) obj;
        if (!PatchProxy.proxy(new Object[]{kVData}, this, changeQuickRedirect, false, 36889).isSupported) {
            if (kVData == null) {
                return;
            }
            if ("data_backtrack_state_changed".equals(kVData.getKey())) {
                StatusTransition statusTransition = (StatusTransition) kVData.getData();
                if (statusTransition != null) {
                    DrawerEventListener.State from = statusTransition.fromState;
                    DrawerEventListener.State to = statusTransition.toState;
                    // When a download or draft save finishes with DONE, the dialog closes.
                    if ((from == DrawerEventListener.State.DOWNLOAD && to == DrawerEventListener.State.DONE) || (from == DrawerEventListener.State.SAVE_DRAFT && to == DrawerEventListener.State.DONE)) {
                        dismiss();
                    } else if ((from == DrawerEventListener.State.DOWNLOAD && to == DrawerEventListener.State.BACKTRACK_DONE) || (from == DrawerEventListener.State.SAVE_DRAFT && to == DrawerEventListener.State.BACKTRACK_DONE)) {
                        this.state = 1;
                        showDoneState();
                    } else if (from == DrawerEventListener.State.BACKTRACK_DOING) {
                        if (to == DrawerEventListener.State.BACKTRACK_DONE) {
                            this.state = 1;
                            this.previewView.setDataSource(new LiveVideoPreviewView.VideoSource(1, this.backtrackService.getVideoPath()));
                            showDoneState();
                        } else {
                            this.state = 5;
                            UIUtils.setText(this.titleView, ScreenUtils2.getString(R.string.garvinia_anchor_backtrack_preview_title_backtrack_failed));
                            UIUtils.setViewVisibility(this.loadingView, 8);
                        }
                    }
                }
            } else if ("data_backtrack_operation_progress_changed".equals(kVData.getKey())) {
                // The two progress keys carry different holder types, but both feed the same
                // updateProgress path.
                IntValueHolder intValueHolder = (IntValueHolder) kVData.getData();
                if (intValueHolder != null) {
                    updateProgress(intValueHolder.value);
                }
            } else if ("data_backtrack_progress_changed".equals(kVData.getKey())) {
                IntValueBox intValueBox = (IntValueBox) kVData.getData();
                if (intValueBox != null) {
                    updateProgress(intValueBox.value);
                }
            } else if ("data_save_back_record_preview_info".equals(kVData.getKey()) && (kVData.getData() instanceof Bitmap)) {
                this.previewView.setFirstFrameBitmap((Bitmap) kVData.getData());
            }
        }
    }

    public void onCreate(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 36876).isSupported) {
            super.onCreate(bundle);
            this.saveLocalView = findViewById(R.id.save_local);
            this.saveDraftView = findViewById(R.id.save_draft);
            this.cancelView = findViewById(R.id.cancel);
            this.titleView = (TextView) findViewById(R.id.title);
            this.loadingView = findViewById(R.id.loading);
            this.progressView = (LiveCircleProgressView) findViewById(R.id.progress);
            this.percentView = (TextView) findViewById(R.id.download_percent);
            this.previewView = (LiveVideoPreviewView) findViewById(R.id.preview_view);
            // Styles the progress ring. Its maximum of 100 matches the percentage text written by
            // updateProgress.
            this.progressView.setProgressColor(-419430401);
            this.progressView.setCircleWidth(ScreenUtils2.dpToPxInt(3.0f));
            this.progressView.setBgCircleWidth(ScreenUtils2.dpToPxInt(3.0f));
            this.progressView.setBgCircleColor(436207615);
            this.progressView.setMaxProgress(100);
            // Picks up a first frame posted before the observers are attached in
            // onAttachedToWindow.
            if (this.dataCenter != null && this.dataCenter.get("data_save_back_record_preview_info") instanceof Bitmap) {
                this.previewView.setFirstFrameBitmap((Bitmap) this.dataCenter.get("data_save_back_record_preview_info"));
            }
            // The flag is true only when the live mode is THIRD_PARTY, and VIDEO is the default
            // when the key is absent.
            this.previewView.setOrientation(this.dataCenter.get("data_live_mode", LiveMode.VIDEO) == LiveMode.THIRD_PARTY);
            this.previewView.setDataSource(new LiveVideoPreviewView.VideoSource(1, this.backtrackService.getVideoPath()));
            // Stages 2 and 3 disable all buttons at half alpha and install no listeners. Stage 4
            // enables only cancel, with its own listener. Every other stage uses the done layout.
            int i = this.state;
            if (i == 2) {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36886).isSupported) {
                    this.cancelView.setEnabled(false);
                    this.saveLocalView.setEnabled(false);
                    this.saveDraftView.setEnabled(false);
                    this.cancelView.setAlpha(0.5f);
                    this.saveLocalView.setAlpha(0.5f);
                    this.saveDraftView.setAlpha(0.5f);
                    this.titleView.setText(R.string.garvinia_anchor_backtrack_preview_title_download);
                    this.loadingView.setVisibility(0);
                    this.previewView.markPlaying();
                    updateProgress(this.backtrackService.getProgress());
                }
            } else if (i == 3) {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36887).isSupported) {
                    this.cancelView.setEnabled(false);
                    this.saveLocalView.setEnabled(false);
                    this.saveDraftView.setEnabled(false);
                    this.cancelView.setAlpha(0.5f);
                    this.saveLocalView.setAlpha(0.5f);
                    this.saveDraftView.setAlpha(0.5f);
                    this.titleView.setText(R.string.garvinia_anchor_backtrack_preview_title_save_draft);
                    this.loadingView.setVisibility(0);
                    this.previewView.markPlaying();
                    updateProgress(this.backtrackService.getProgress());
                }
            } else if (i != 4) {
                showDoneState();
            } else if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36885).isSupported) {
                this.cancelView.setEnabled(true);
                this.saveLocalView.setEnabled(false);
                this.saveDraftView.setEnabled(false);
                this.cancelView.setAlpha(1.0f);
                this.saveLocalView.setAlpha(0.5f);
                this.saveDraftView.setAlpha(0.5f);
                this.titleView.setText(R.string.garvinia_anchor_backtrack_preview_title_backtrack);
                this.loadingView.setVisibility(0);
                this.previewView.markPlaying();
                updateProgress(this.backtrackService.getProgress());
                this.cancelView.setOnClickListener(view -> {
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 36878).isSupported) {
                        onCancelClick();
                    }
                });
            }
        }
    }

    /**
     * Removes this observer from every key at once, before the base detach runs.
     */
    public void onDetachedFromWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36893).isSupported) {
            this.dataCenter.removeObserver(this);
            super.onDetachedFromWindow();
        }
    }

    /**
     * Publishes the visibility flag and registers the dialog under "ANCHOR_BACKTRACK"; dismiss
     * undoes both.
     */
    public void show() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36882).isSupported) {
            super.show();
            if (this.dataCenter != null) {
                this.dataCenter.put("cmd_backtrack_preview_dialog_show", Boolean.valueOf(true));
            }
            DialogRegistry.getInstance().putDialog("ANCHOR_BACKTRACK", this);
        }
    }
}
