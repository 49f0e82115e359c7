package form.report;

import form.BaseForm;

/**
 * Base of the report forms: a small window of report options that can be closed and iconified.
 */
public abstract class BaseReport extends BaseForm {

    public BaseReport() {
        setClosable(true);
        setIconifiable(true);
    }
}
