/*
 * Wraps a generic DAO for Impianto rows, logging selects, inserts and deletes at FINE and adding
 * customer handling. update derives a missing customer id from the linked customer, and
 * changeCustomer sets the id, goes through that update and then re-reads the plant by id. delete
 * selects the matching plants and removes them one entity at a time through the wrapper.
 */
package crs.etpro.db.tableUtil.specificImpl;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.WrapperGenericDao;
import crs.etpro.db.clienti.Cliente;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.DeviceInterfaceQuery;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.tableQuery.ImpiantoQuery;
import crs.etpro.db.tableUtil.IImpiantoDao;

import java.sql.SQLException;
import java.util.List;
import java.util.logging.Logger;

public class ImplImpiantoDao extends WrapperGenericDao<Impianto,ImpiantoQuery> implements IImpiantoDao {
    private static final Logger LOG = Logger.getLogger(ImplImpiantoDao.class.getName());
    public ImplImpiantoDao(IGenericDao dao){
        super(dao);
    }
    
    /**
     * Faccio in modo che venga memorizzato anche l'id del cliente,
     * ricavandolo dal cliente associato all'impianto se manca
     * @param plant
     * @throws SQLException 
     */
    @Override
    public void update(Impianto plant) throws SQLException{
        // Only a null idCliente is derived. An id already set is kept even if it differs from the
        // customer object's id.
        if(plant.getIdCliente()==null)
        plant.setIdCliente(plant.getCustomer().getIdClienti());
        super.update(plant);
    }

    @Override
    public List<DeviceInterface> listDevicesByType(Impianto plant, int type) throws SQLException {
        DeviceInterfaceQuery devQuery = new DeviceInterfaceQuery();
        devQuery.setDeviceType(type);
        devQuery.setIdImpianto(plant.getId());

        // A new DatabaseFactory supplies the device DAO on each call; the query filters by device
        // type and the plant's id.
        IGenericDao devDAO = new DatabaseFactory().getDao(DeviceInterface.class);
        return devDAO.select(devQuery);
    }
    @Override
    public Impianto select(int id) throws SQLException{
        ImpiantoQuery q = new ImpiantoQuery();
        q.setId(id);
        List<Impianto> list = select(q); 
        // Returns null unless exactly one plant matches, so both no match and two or more matches
        // give null.
        if (list.size() != 1)
        return null;
        return list.get(0);
    }

    @Override
    public List<Impianto> select(ImpiantoQuery iq) throws SQLException {
        List<Impianto> plants = super.select(iq); 
        LOG.fine("Selected plants "+plants+" by query " + iq);
        return plants;
    }

    @Override
    public void insert(Impianto plant) throws SQLException {
        LOG.fine("Inserting plant "+plant);
        super.insert(plant);
    }
    @Override
    public int insertWithAutoKey(Impianto newPlant) throws SQLException {
        int newKey = super.insertWithAutoKey(newPlant);
        LOG.fine("Inserted with autokey  plant: "+newPlant+" key: "+newKey);
        // Writes the generated key back into the entity, so callers holding newPlant see its new
        // id.
        newPlant.setId(newKey);
        return newKey;
    }
    
    @Override
    public void delete(ImpiantoQuery plantq) throws SQLException {
        LOG.fine("Deleting plant " +plantq);
        // Each selected plant is deleted as an entity, so an empty selection deletes nothing.
        List<Impianto> plants = select(plantq);
        for (Impianto p:plants)
        super.delete(p);
    }
    
    @Override
    public Impianto changeCustomer(Impianto plant, Cliente customer) throws SQLException {
        LOG.fine(String.format("Changing customer of %s from %s to %s",plant.getName(),plant.getCustomer(),customer));
        // Because idCliente is now non-null, update skips derivation. The plant is then re-read by
        // its id, which must be non-null, and the result is null unless exactly one row matches.
        plant.setIdCliente(customer.getIdClienti());
        update(plant);
        return select(plant.getId().intValue());
    }
    
    @Override
    public boolean isEmpty(Impianto plant) throws SQLException {
        //controllo che non ci siano device
        if (!plant.getSerialDevices().isEmpty())
        return false;
        if (!plant.getDevices().isEmpty())
        return false;
        
        // A plant with one central, or none, still counts as empty; two or more make it non-empty.
        if (plant.getCentrali().size() > 1)
        return false;
        
        return true;
    }
}
