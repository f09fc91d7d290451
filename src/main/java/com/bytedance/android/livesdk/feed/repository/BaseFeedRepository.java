package com.bytedance.android.livesdk.feed.repository;

import app.feed.room.RefreshParams;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

/**
 * The base of the live feed repositories: a repository reports the start and the result of each
 * load on loadingStatus and resultStatus (the feed view models mirror them into LiveData), and
 * keeps the params that its next refresh sends.
 */
public abstract class BaseFeedRepository implements FeedRepository {

    /** The state of one load of the feed. */
    public enum LoadStatus {
        START, SUCCESS, FAIL
    }

    public final PublishSubject<LoadStatus> loadingStatus = PublishSubject.create();

    public final PublishSubject<LoadStatus> resultStatus = PublishSubject.create();

    public final CompositeDisposable disposables = new CompositeDisposable();

    public RefreshParams refreshParams;

    @Override
    public void setRefreshParams(RefreshParams params) {
        this.refreshParams = params;
    }

    public RefreshParams getRefreshParams() {
        return refreshParams;
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}
