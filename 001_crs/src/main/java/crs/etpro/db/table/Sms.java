package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.SmsQuery;

/**
 * One SMS message of a communicator. Every field starts null, so a new instance also serves as an empty query.
 */
@TableKey(name = "idSms")
public class Sms extends SmsQuery implements IGenericRecord {

}
