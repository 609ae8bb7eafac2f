/*
 * Holds one DAO for each of the four tables, all sharing the database and the identity scope type
 * chosen by DaoMaster.newSession. Each config is cloned from the master's map before its scope is
 * set, so sessions do not share entity caches. registerDao links each entity class to its DAO for
 * the generic session calls, and clear empties every cache.
 */
package me.garsavio.support.greenDao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

import me.garsavio.support.MessageRecord;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig patientGroupDaoConfig;
    private final DaoConfig ehrDaoConfig;
    private final DaoConfig groupChatRecordDaoConfig;
    private final DaoConfig consultationChatRecordDaoConfig;

    private final PatientGroupDao patientGroupDao;
    private final EhrDao ehrDao;
    private final GroupChatRecordDao groupChatRecordDao;
    private final ConsultationChatRecordDao consultationChatRecordDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // clone() comes before initIdentityScope so the master's config stays untouched and this
        // session gets a scope of its own.
        patientGroupDaoConfig = daoConfigMap.get(PatientGroupDao.class).clone();
        patientGroupDaoConfig.initIdentityScope(type);

        ehrDaoConfig = daoConfigMap.get(EhrDao.class).clone();
        ehrDaoConfig.initIdentityScope(type);

        groupChatRecordDaoConfig = daoConfigMap.get(GroupChatRecordDao.class).clone();
        groupChatRecordDaoConfig.initIdentityScope(type);

        consultationChatRecordDaoConfig = daoConfigMap.get(ConsultationChatRecordDao.class).clone();
        consultationChatRecordDaoConfig.initIdentityScope(type);

        // The DAOs are built after their configs, since each constructor takes the scoped config
        // plus this session.
        patientGroupDao = new PatientGroupDao(patientGroupDaoConfig, this);
        ehrDao = new EhrDao(ehrDaoConfig, this);
        groupChatRecordDao = new GroupChatRecordDao(groupChatRecordDaoConfig, this);
        consultationChatRecordDao = new ConsultationChatRecordDao(consultationChatRecordDaoConfig, this);

        registerDao(DoctorRecord.class, patientGroupDao);
        registerDao(Ehr.class, ehrDao);
        registerDao(MessageRecord.class, groupChatRecordDao);
        registerDao(ConsultationChatRecord.class, consultationChatRecordDao);
    }
    
    /**
     * Only the in-memory identity caches are emptied; table rows stay, and later loads build fresh
     * objects from the database.
     */
    public void clear() {
        patientGroupDaoConfig.getIdentityScope().clear();
        ehrDaoConfig.getIdentityScope().clear();
        groupChatRecordDaoConfig.getIdentityScope().clear();
        consultationChatRecordDaoConfig.getIdentityScope().clear();
    }

    public PatientGroupDao getPatientGroupDao() {
        return patientGroupDao;
    }

    public EhrDao getEhrDao() {
        return ehrDao;
    }

    public GroupChatRecordDao getGroupChatRecordDao() {
        return groupChatRecordDao;
    }

    public ConsultationChatRecordDao getConsultationChatRecordDao() {
        return consultationChatRecordDao;
    }

}
