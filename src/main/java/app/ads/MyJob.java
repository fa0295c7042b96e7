/*
 * Pairs an ad type with the coroutine Job working on it, with value equality over both fields, so
 * entries can be compared and looked up by type and job together.
 */
package app.ads;

import kotlinx.coroutines.Job;

public final class MyJob {
    public int type;
    public Job job;

    public MyJob(int type, Job job) {
        e0.v.c.j.e(job, "job");
        this.type = type;
        this.job = job;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MyJob)) {
            return false;
        }
        MyJob that = (MyJob) other;
        if (this.type != that.type) {
            return false;
        }
        if (!e0.v.c.j.a(this.job, that.job)) {
            return false;
        }
        return true;
    }

    /**
     * Example: type 2 with a job whose hash is 100 gives 162. Both fields are public and not
     * final, so changing one after the object is stored in a hash set or used as a map key leaves
     * it in the wrong bucket.
     */
    @Override
    public int hashCode() {
        return this.job.hashCode() + (this.type * 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("MyJob(type=");
        builder.append(this.type);
        builder.append(", job=");
        builder.append(this.job);
        builder.append(')');
        return builder.toString();
    }
}
