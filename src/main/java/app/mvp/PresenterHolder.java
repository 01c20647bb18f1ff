package app.mvp;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Holds one view through a weak reference and forwards lifecycle calls to it. Call attach() before
 * onStart, onRefresh or setState, or view is still null.
 */
public class PresenterHolder<T extends ViewContract> {
    public Reference<T> viewRef;
    public T view=null;
    public io.reactivex.disposables.CompositeDisposable subscription;
    public void onStart(){
        view.hideProgress();
    }

    public void release(){
        if (viewRef!=null){
            viewRef.clear();
            viewRef=null;
        }
        if (view !=null){
            view=null;
        }
    }

    /**
     * Null before attach() and after release(), so an answer that arrives late finds no view.
     */
    public T getView(){
        return viewRef == null ? null : viewRef.get();
    }

    public void onRefresh(){
        view.showProgress();
    }

    public void setState(int state){
        view.setStatus(state);
    }

    /**
     * Each attach replaces the view reference and the subscription.
     */
    public void attach(T mView){
        viewRef=new WeakReference<>(mView);
        view=getView();
        subscription = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * Safe to call twice, because the field is nulled after the first call.
     */
    public void dispose(){
        if (subscription!=null){
            subscription.dispose();
            subscription=null;
        }
    }
}
