package c0.e.b.o.database.dao;

import b0.w.s;

public class HarbourAdDeleteStatement extends s {
    public HarbourAdDeleteStatement(HarbourAdDao dao, b0.w.m database) {
        super(database);
    }

    @Override
    public String b() {
        // Removes every row of the given type; binding NULL removes nothing since = NULL never
        // matches.
        return "delete from HarbourAd where type = ?";
    }
}
