package common;

import entity.Site;
import entity.User;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;

/**
 * The signed-in user and site, and the user's rights as the rights table holds them.
 */
public class LoginInfo {

    private static User user;
    private static Site site;
    private static EntityManager entityManager;

    private static EntityManager getEntityManager() {
        if (entityManager == null) {
            entityManager = Persistence.createEntityManagerFactory("PU").createEntityManager();
        }
        return entityManager;
    }

    /**
     * Signs in the user at the site, both given by code. Returns false, and changes nothing, when
     * either is unknown.
     */
    public static boolean login(String userCode, String siteCode) {
        User foundUser = getEntityManager().find(User.class, userCode);
        Site foundSite = getEntityManager().find(Site.class, siteCode);
        if (foundUser == null || foundSite == null) {
            return false;
        }
        user = foundUser;
        site = foundSite;
        return true;
    }

    public static User getUser() {
        return user;
    }

    public static Site getSite() {
        return site;
    }

    /**
     * Whether the signed-in user holds the right of this name, such as "Booking Entry - Approve".
     */
    public static boolean hasRights(String rightName) {
        if (user == null) {
            return false;
        }
        Number count = (Number) getEntityManager()
                .createNativeQuery("SELECT COUNT(*) FROM userrights WHERE UserCode = ? AND RightName = ?")
                .setParameter(1, user.getUserCode())
                .setParameter(2, rightName)
                .getSingleResult();
        return count.intValue() > 0;
    }
}
