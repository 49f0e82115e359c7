package form.transaction;

import form.BaseForm;

/**
 * Base of the transaction forms: a window that can be closed, iconified, maximized and resized,
 * whose records are numbered per site.
 */
public abstract class BaseTransaction extends BaseForm {

    public BaseTransaction() {
        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
    }

    /**
     * The next transaction number of the site, such as "SC-000001", taken for good when drawn.
     */
    protected String generateTransactionSeries(String siteCode) {
        return generateSeries(siteCode + "-");
    }
}
