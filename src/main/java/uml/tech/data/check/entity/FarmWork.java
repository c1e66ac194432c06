/*
 * Serializable bean holding one farm_work row as text. MyBatis fills it by matching the selected
 * column names to these properties, and the Excel writer turns its properties into the header and
 * cell values.
 */
package uml.tech.data.check.entity;

import java.io.Serializable;

public class FarmWork implements Serializable {
    /**
     * Every query only returns ids that begin with NJ.
     */
    private String did;
    private String jobStartTime;
    private String jobEndTime;
    private String jobType;
    /**
     * The queries compare this with numbers such as 0, 22 and 255, but it is held as a String, so
     * the report shows the raw value.
     */
    private String jobEquipment;
    private String jobWidth;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getJobStartTime() {
        return jobStartTime;
    }

    public void setJobStartTime(String jobStartTime) {
        this.jobStartTime = jobStartTime;
    }

    public String getJobEndTime() {
        return jobEndTime;
    }

    public void setJobEndTime(String jobEndTime) {
        this.jobEndTime = jobEndTime;
    }

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public String getJobEquipment() {
        return jobEquipment;
    }

    public void setJobEquipment(String jobEquipment) {
        this.jobEquipment = jobEquipment;
    }

    public String getJobWidth() {
        return jobWidth;
    }

    public void setJobWidth(String jobWidth) {
        this.jobWidth = jobWidth;
    }
}
