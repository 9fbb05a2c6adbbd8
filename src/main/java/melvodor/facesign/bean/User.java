/*
 * Holds the logged-in task's session ids, mobile number and password on top of the Bean result; of
 * its own fields only the password has a setter.
 */
package melvodor.facesign.bean;

/**
 * The logged-in task's session.
 */
public class User extends Bean {
    private String s_id;
    private String user_id;
    private String mobile;
    private String password;

    public String getS_id() {
        return s_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
