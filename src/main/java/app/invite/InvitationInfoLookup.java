package app.invite;

/**
 * Saved state for fetchInvitation. Each resume stores the result, sets label's sign bit and calls
 * fetchInvitation again.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.slider.ShareRepository", f = "ShareRepository.kt", l = {224, 244}, m = "getInvitationInfo")
public final class InvitationInfoLookup extends e0.s.q.a.c {
    public Object L$0;
    public Object L$1;
    public Object result;
    public int label;
    public final ShareInviteViewModel repository;

    public InvitationInfoLookup(ShareInviteViewModel shareInviteViewModel, e0.s.g<? super InvitationInfoLookup> g) {
        super((e0.s.g) g);
        this.repository = shareInviteViewModel;
    }

    @Override
    public final Object l(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchInvitation(this);
    }
}
