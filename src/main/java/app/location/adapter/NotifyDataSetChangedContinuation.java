package app.location.adapter;

// Continuation state for CityListAdapter.updateList
@e0.s.q.a.e(c = "com.miderex.lightsail.location.ui.adapter.FreeServersAdapter", f = "FreeServersAdapter.kt", l = 257, m = "notifyDataSetChanged")
public final class NotifyDataSetChangedContinuation extends e0.s.q.a.c {
    public Object L$0;
    public Object result;
    public int label;
    public final CityListAdapter this$0;

    public NotifyDataSetChangedContinuation(CityListAdapter adapter, e0.s.g<? super NotifyDataSetChangedContinuation> completion) {
        super((e0.s.g) completion);
        this.this$0 = adapter;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateList(null, this);
    }
}
