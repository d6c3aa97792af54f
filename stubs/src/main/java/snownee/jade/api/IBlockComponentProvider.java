// Stand-in for the host's snownee.jade.api.IBlockComponentProvider.
package snownee.jade.api;


public interface IBlockComponentProvider extends IComponentProvider<BlockAccessor> {
}
