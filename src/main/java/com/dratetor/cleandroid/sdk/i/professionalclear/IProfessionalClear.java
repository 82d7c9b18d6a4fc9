package com.dratetor.cleandroid.sdk.i.professionalclear;

import java.util.List;

/**
 * Scan and clean of the data of specific apps.
 */
public interface IProfessionalClear {
    List<ProfessionalApp> getAppList();

    void cancelScan();

    List<ProfessionalCategory> scanApp(ProfessionalApp app);

    int clearByCategory(List<ProfessionalCategory> categories);

    int clearByProfessionalInfo(List<ProfessionalInfo> infos);

    void destroy();
}
