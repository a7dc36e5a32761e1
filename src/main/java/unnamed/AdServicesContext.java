/*
 * Supplies the error factory and the error recorder that ad code shares.
 */
package unnamed;

public interface AdServicesContext {
    AdErrorFactory getErrorFactory();

    AdErrorRecorder getErrorRecorder();
}
