/*
 * Maps each supervised info type to the IUserChoice that prompts for it. The map is filled once in
 * a static initializer, using a database factory and a plant library looked up when the class
 * loads. resolve hands out the same instance for a type on every call and throws a ModelException
 * for a type with no entry.
 */
package crs.etpro.configure.wizard.group.observer;

import crs.etpro.db.IGenericDbFactory;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.beans.SupervisedInfoBean;
import crs.etpro.modules.db.Resolver;
import crs.etpro.modules.db.Utils;

import java.util.EnumMap;
import java.util.Map;

import org.openide.util.Lookup;

public class SupervisedInfoResolver implements Resolver<SupervisedInfoBean.SupervisedInfoType, IUserChoice>
{

	private static final IGenericDbFactory DB_FACTORY = Utils.findDBFactory ();
	private static final IKnxPlantLibrary PLANT_LIBRARY = Lookup.getDefault ().lookup (IKnxPlantLibrary.class);
	/**
	 * An EnumMap keyed by the info type; containsKey gives false for null, so a null type also
	 * ends in the ModelException.
	 */
	private static final Map<SupervisedInfoBean.SupervisedInfoType, IUserChoice> MAP_TO_RESOLVE
					= new EnumMap<> ( SupervisedInfoBean.SupervisedInfoType.class );


	static
	{
		MAP_TO_RESOLVE.put ( SupervisedInfoBean.SupervisedInfoType.ALREADY_IN_GROUP,
			buildAlreadyInGroupChoice () );

				// The builder runs once per put, so the global and the local scene type each get
				// their own AlreadyInSceneChoice.
				MAP_TO_RESOLVE.put ( SupervisedInfoBean.SupervisedInfoType.ALREADY_IN_GLOBAL_SCENE,
						buildAlreadyInSceneChoice () );

				MAP_TO_RESOLVE.put ( SupervisedInfoBean.SupervisedInfoType.ALREADY_IN_LOCAL_SCENE,
						buildAlreadyInSceneChoice () );


				MAP_TO_RESOLVE.put ( SupervisedInfoBean.SupervisedInfoType.WHICH_FB_PART,
			buildFbPartChoice() );


	}

	private static AlreadyInGroupChoice buildAlreadyInGroupChoice ()
	{
		return new AlreadyInGroupChoice ( PLANT_LIBRARY.getIndexHandler (), DB_FACTORY );

	}
		private static AlreadyInSceneChoice buildAlreadyInSceneChoice ()
	{
		return new AlreadyInSceneChoice ( DB_FACTORY );

	}

		    private static IUserChoice buildFbPartChoice() {
        return new FbPartChoice ();

    }


	@Override
	public IUserChoice resolve (SupervisedInfoBean.SupervisedInfoType type)
					throws ModelException
	{
		// Checked up front so an unmapped type fails with a message naming it instead of yielding
		// null.
		if ( !MAP_TO_RESOLVE.containsKey ( type ) )
		{
			throw new ModelException ( "Not found UserChoice for SupervisedInfoType["
				+ type + ']' );
		}
		return MAP_TO_RESOLVE.get ( type );
	}


}
