package app.home;

public abstract class Jobs {
    /**
     * Single shared slot. Assigning a new job just drops the old reference.
     */
    public static f0.a.s1 job;
}
