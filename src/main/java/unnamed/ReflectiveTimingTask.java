/*
 * Reflective task driven by an optional clock. When a clock is given, it captures the clock's time
 * at construction and later passes that time to the reflectively resolved method, storing the Long
 * result as the record's timing. Without a clock, neither step happens.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class ReflectiveTimingTask extends ReflectiveTask {
    public final TimingSource clock;
    public long startTime;

    public ReflectiveTimingTask(ReflectionContext context, String className, String methodName, SignalRecord record, int index, int signalCode, TimingSource clock) {
        super(context, "HGo1ox5JLQS5or5cJa/Y/rh1xBDCHENOhVObQPPiVgVWewsU7bgdJYYTcTgXDqTz", "4/LuQCxE41OF3+ELaCV0AA8Jaj2RFLkgJd6cCnnHOg0=", record, index, 53);
        this.clock = clock;
        if (clock != null) {
            this.startTime = clock.now();
        }
    }

    // Records the value the target method returns for the captured start time.
    @Override
    public final void execute() throws IllegalAccessException, InvocationTargetException {
        TimingSource clock = this.clock;
        if (clock != null) {
            // Invoking with a null target requires the resolved method to be static. The result is
            // cast to Long, so any other return type throws ClassCastException.
            this.signalRecord.setTiming((Long) this.targetMethod.invoke(null, Long.valueOf(this.startTime)));
        }
    }
}
