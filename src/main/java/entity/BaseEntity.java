package entity;

import common.LoginInfo;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Date;
import java.util.List;

/**
 * Base of the entities that the forms edit: property-change support for Beans Binding, the audit
 * stamps, and the save checks that decide whether a save goes on. A save goes on only when
 * getSaveError() returns msgNoError().
 */
public abstract class BaseEntity {

    protected transient PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        changeSupport.firePropertyChange(propertyName, oldValue, newValue);
    }

    /**
     * Stamps a new record with the signed-in user's code and the current time.
     */
    protected void create() {
        setCreatedID(LoginInfo.getUser() == null ? null : LoginInfo.getUser().getUserCode());
        setCreatedDate(new Date());
    }

    public static String msgValueRequired(String field) {
        return field + " is required.";
    }

    public static String msgNoError() {
        return "";
    }

    public abstract String getSaveError();

    /**
     * The first save error among the list's entities, else no error.
     */
    public String getSaveError(List<? extends BaseEntity> list) {
        if (list != null) {
            for (BaseEntity entity : list) {
                String error = entity.getSaveError();
                if (!error.equals(msgNoError())) {
                    return error;
                }
            }
        }
        return msgNoError();
    }

    public abstract Object getPrimarykey();

    public abstract String getCreatedID();

    public abstract void setCreatedID(String createdID);

    public abstract Date getCreatedDate();

    public abstract void setCreatedDate(Date createdDate);

    public abstract String getUpdatedID();

    public abstract void setUpdatedID(String updatedID);

    public abstract Date getUpdatedDate();

    public abstract void setUpdatedDate(Date updatedDate);
}
