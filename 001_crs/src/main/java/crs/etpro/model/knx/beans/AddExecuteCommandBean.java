/*
 * A SupervisedInfoBean carrying a BaseCommand and a list of choice strings; the type and the
 * choices field live in the superclass, which the constructor fills directly.
 */
package crs.etpro.model.knx.beans;

import crs.etpro.model.knx.beans.importcommands.BaseCommand;

import java.util.List;

public class AddExecuteCommandBean extends SupervisedInfoBean {

    private BaseCommand command;

    public AddExecuteCommandBean(SupervisedInfoType type, BaseCommand command, List<String> availableChoices) {
        super(type);
        this.command = command;
        m_availableChoices = availableChoices;
    }

    public BaseCommand getCommand() {
        return command;
    }

    public void setCommand(BaseCommand command) {
        this.command = command;
    }

    @Override
    public AddExecuteCommandBean clone() {
        // The clone shares the same command and choice list references with this bean, so changing
        // either object affects both beans.
        return new AddExecuteCommandBean(m_type, command, m_availableChoices);
    }
}
