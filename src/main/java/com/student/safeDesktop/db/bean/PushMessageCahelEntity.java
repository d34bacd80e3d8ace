package com.student.safeDesktop.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/** The last custom push payload (JSON) kept per action name. */
@Entity
public class PushMessageCahelEntity {

    @Id(autoincrement = true)
    private Long id;
    private String actionName;
    private String message;

    @Generated
    public PushMessageCahelEntity(Long id, String actionName, String message) {
        this.id = id;
        this.actionName = actionName;
        this.message = message;
    }

    @Generated
    public PushMessageCahelEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getActionName() {
        return this.actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
