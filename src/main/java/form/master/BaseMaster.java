package form.master;

import form.BaseForm;

/**
 * Base of the master-file forms (vehicles, customers): a list of records kept with the whole
 * record-keeping cycle of BaseForm and its column filter.
 */
public abstract class BaseMaster extends BaseForm {
}
