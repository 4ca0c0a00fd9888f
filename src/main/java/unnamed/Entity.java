/*
 * Pairs a Quaternion (data) with a Coordinate (state) and offers copy, compose, reset and text
 * forms of that pair. Copy methods set both parts from another Entity. Compose methods multiply
 * data by the other's data, transform state by the other's data, then add the other's state.
 * Several methods differ only in name and run identical steps.
 */
package unnamed;

public class Entity {
    public Quaternion data;
    public Coordinate state;
    /** The same Coordinate as state (all these names are used for the position part). */
    public Coordinate position;
    public Coordinate coord;
    public Coordinate point;
    public Coordinate origin;
    public Coordinate target;
    public Coordinate translation;

    /** The position part (state). */
    public Coordinate getPosition(int guard){
        return this.state;
    }

    public void setFrom(Entity other){
        this.data.set(other.data);
        this.state.set(other.state);
    }

    public final void copyFrom(Entity other){
        this.data.multiply(other.data);
        // state is transformed by other.data before other.state is added, so other's offset is not
        // itself transformed.
        this.state.transform(other.data);
        this.state.add(other.state);
    }

    public final void assignFrom(Entity other){
        this.data.multiply(other.data);
        this.state.transform(other.data);
        this.state.add(other.state);
    }

    public final void clearAll(){
        this.data.setIdentity();
        this.state.reset();
        // state is transformed only after data becomes identity, so it uses the identity value,
        // not the old data.
        this.state.transform(this.data);
    }

    public final void resetAll(){
        this.data.setIdentity();
        this.state.reset();
        this.state.transform(this.data);
    }

    public void replace(Entity other){
        this.data.set(other.data);
        this.state.set(other.state);
    }

    public final void mergeFrom(Entity other){
        this.data.multiply(other.data);
        this.state.transform(other.data);
        this.state.add(other.state);
    }

    public void reset(Entity other){
        this.data.set(other.data);
        this.state.set(other.state);
    }

    public void overwrite(Entity other){
        this.data.set(other.data);
        this.state.set(other.state);
    }

    @Override
    public String toString(){
        // The output format is [data|state], built from each part's own toString.
        return "[" + this.data.toString() + "|" + this.state.toString() + "]";
    }

    public String describeMain(){
        return "[" + this.data.toString() + "|" + this.state.toString() + "]";
    }

    public String describeState(){
        return "[" + this.data.toString() + "|" + this.state.toString() + "]";
    }

    public String describeValues(){
        return "[" + this.data.toString() + "|" + this.state.toString() + "]";
    }

    public String describeAll(){
        return "[" + this.data.toString() + "|" + this.state.toString() + "]";
    }

    public Entity(){
        this.data = new Quaternion();
        // All seven Coordinate fields share one object, so a change through any of them shows in
        // all. Assigning a new object to one field splits it from the rest.
        this.state = this.position = this.coord = this.point = this.origin = this.target = this.translation = new Coordinate();
    }

    public Entity(Entity other){
        this.data = new Quaternion();
        this.state = this.position = this.coord = this.point = this.origin = this.target = this.translation = new Coordinate();
        // New parts are created first, so setFrom writes into this entity's own objects rather
        // than into other's.
        this.setFrom(other);
    }

}
