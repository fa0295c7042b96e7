package app.location.adapter;

// Continuation state for CityListAdapter.buildCityList
@e0.s.q.a.e(c = "com.miderex.lightsail.location.ui.adapter.FreeServersAdapter", f = "FreeServersAdapter.kt", l = 187, m = "getCitiesWithTitles")
public final class CitiesWithTitlesContinuation extends e0.s.q.a.c {
    public Object L$0;
    public Object L$1;
    public Object result;
    public int label;
    public final CityListAdapter this$0;

    public CitiesWithTitlesContinuation(CityListAdapter adapter, e0.s.g<? super CitiesWithTitlesContinuation> completion) {
        super((e0.s.g) completion);
        this.this$0 = adapter;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.buildCityList(null, this);
    }
}
