/*
 * Holds one task row: a progress number, the task text and an int status flag. AdaptadorSetBrawler
 * reads the flag as not complete when it is 0 and as complete for any other value.
 */
package com.ixrafen.buildbrawler.Entidades;

public class Entidad_Set_Brawler {
    int progressNumber;
    String txtTask;

    int StatusVerificationComplete;

    public Entidad_Set_Brawler(int progressNumber, String txtTask, int statusVerificationComplete) {
        this.progressNumber = progressNumber;
        this.txtTask = txtTask;
        // The field name starts with a capital letter while the parameter does not, which is why
        // no this prefix is needed here.
        StatusVerificationComplete = statusVerificationComplete;
    }

    public int getProgressNumber() {
        return progressNumber;
    }

    public void setProgressNumber(int progressNumber) {
        this.progressNumber = progressNumber;
    }

    public String getTxtTask() {
        return txtTask;
    }

    public void setTxtTask(String txtTask) {
        this.txtTask = txtTask;
    }

    public int getStatusVerificationComplete() {
        return StatusVerificationComplete;
    }

    public void setStatusVerificationComplete(int statusVerificationComplete) {
        StatusVerificationComplete = statusVerificationComplete;
    }
}
